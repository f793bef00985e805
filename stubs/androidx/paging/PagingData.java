// Stand-in for androidx.paging.PagingData (Paging 3, not served by the registry). Unlike the
// library's, one PagingData serves a whole stream: it holds the loader (the library's
// PageFetcher), which loads the first page when an adapter collects it, the next one when the
// adapter reads near the end, a fresh PagingSource when the old one is invalidated (Room's
// InvalidationTracker saw its tables change), and runs the RemoteMediator on refresh and when the
// local data runs out. All loading happens on one thread of its own; lists and load states are
// handed to the collecting adapter on the main thread.
package androidx.paging;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Has none of the library's static empty and from factories or its transforms such as map and
 * filter.
 */
public final class PagingData<T> {

    /** The collecting side: PagingDataAdapter. */
    interface Receiver<T> {
        void onList(List<T> items);

        void onLoadStates(CombinedLoadStates states);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final LoadState INCOMPLETE = new LoadState.NotLoading(false);

    private final Pager<Object, T> pager;
    private final Executor loader = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
        Thread thread = new Thread(r, "paging");
        thread.setDaemon(true);
        return thread;
    });
    private volatile Receiver<T> receiver;
    private volatile int lastIndex = -1;

    // Touched only on the loader thread.
    private boolean started;
    private PagingSource<Object, T> source;
    private List<T> items = new ArrayList<>();
    private Object nextKey;
    private LoadState sourceRefresh = INCOMPLETE;
    private LoadState sourceAppend = INCOMPLETE;
    private LoadState remoteRefresh = INCOMPLETE;
    private LoadState remoteAppend = INCOMPLETE;
    private boolean remoteEnd;
    private boolean awaitingInvalidation;

    /** Used by PagingRx.getFlowable; the library builds its PagingData internally. */
    @SuppressWarnings("unchecked")
    public PagingData(Pager<?, T> pager) {
        this.pager = (Pager<Object, T>) pager;
    }

    void attach(Receiver<T> receiver) {
        this.receiver = receiver;
        loader.execute(() -> {
            if (!started) {
                started = true;
                refreshAll();
            } else {
                publishList();
                publishStates();
            }
        });
    }

    void detach(Receiver<T> receiver) {
        if (this.receiver == receiver) {
            this.receiver = null;
        }
    }

    /** The adapter read the item at index of a list of count items. */
    void access(int index, int count) {
        lastIndex = index;
        if (index >= count - 1 - pager.config.prefetchDistance) {
            loader.execute(this::maybeAppend);
        }
    }

    void refresh() {
        loader.execute(this::refreshAll);
    }

    void retry() {
        loader.execute(() -> {
            if (sourceRefresh instanceof LoadState.Error) {
                reload();
            } else if (sourceAppend instanceof LoadState.Error) {
                sourceAppend = INCOMPLETE;
                maybeAppend();
            }
            if (remoteRefresh instanceof LoadState.Error) {
                remote(LoadType.REFRESH);
            } else if (remoteAppend instanceof LoadState.Error) {
                remoteAppend = INCOMPLETE;
                maybeAppend();
            }
        });
    }

    private void refreshAll() {
        reload();
        if (pager.remoteMediator != null) {
            // Every start runs a remote REFRESH, where the library's pager first asks the
            // mediator's initialize whether to.
            remote(LoadType.REFRESH);
        }
    }

    // Loads from a new source as many items as were shown, so the list keeps its place.
    private void reload() {
        if (source != null) {
            source.invalidate();
        }
        PagingSource<Object, T> current = pager.pagingSourceFactory.invoke();
        source = current;
        awaitingInvalidation = false;
        current.registerInvalidatedCallback(() -> {
            loader.execute(() -> {
                if (source == current) {
                    reload();
                }
            });
            return null;
        });
        sourceRefresh = LoadState.Loading.INSTANCE;
        publishStates();
        // Starts again from pager.initialKey, where the library asks the PagingSource's
        // getRefreshKey for a key near what was last read.
        PagingSource.LoadResult<Object, T> result = load(current, pager.initialKey, Math.max(pager.config.initialLoadSize, items.size()));
        if (current.getInvalid()) {
            return;
        }
        if (result instanceof PagingSource.LoadResult.Page) {
            PagingSource.LoadResult.Page<Object, T> page = (PagingSource.LoadResult.Page<Object, T>) result;
            items = new ArrayList<>(page.getData());
            nextKey = page.getNextKey();
            sourceRefresh = INCOMPLETE;
            sourceAppend = new LoadState.NotLoading(nextKey == null);
            publishList();
            loader.execute(this::maybeAppend);
        } else {
            sourceRefresh = new LoadState.Error(((PagingSource.LoadResult.Error<Object, T>) result).getThrowable());
        }
        publishStates();
    }

    /**
     * Only appends: nothing loads before the first key, while the library also prepends through a
     * Page's prevKey and LoadType.PREPEND.
     */
    private void maybeAppend() {
        if (lastIndex < items.size() - 1 - pager.config.prefetchDistance || source == null
                || sourceRefresh instanceof LoadState.Error || sourceAppend instanceof LoadState.Error) {
            return;
        }
        if (nextKey != null) {
            append();
        } else if (pager.remoteMediator != null && !remoteEnd && !awaitingInvalidation
                && remoteAppend instanceof LoadState.NotLoading && !(remoteRefresh instanceof LoadState.Error)) {
            remote(LoadType.APPEND);
        }
    }

    private void append() {
        PagingSource<Object, T> current = source;
        sourceAppend = LoadState.Loading.INSTANCE;
        publishStates();
        PagingSource.LoadResult<Object, T> result = load(current, nextKey, pager.config.pageSize);
        if (current.getInvalid()) {
            return;
        }
        if (result instanceof PagingSource.LoadResult.Page) {
            PagingSource.LoadResult.Page<Object, T> page = (PagingSource.LoadResult.Page<Object, T>) result;
            items.addAll(page.getData());
            nextKey = page.getNextKey();
            sourceAppend = new LoadState.NotLoading(nextKey == null);
            publishList();
            loader.execute(this::maybeAppend);
        } else {
            sourceAppend = new LoadState.Error(((PagingSource.LoadResult.Error<Object, T>) result).getThrowable());
        }
        publishStates();
    }

    private static <T> PagingSource.LoadResult<Object, T> load(PagingSource<Object, T> source, Object key, int loadSize) {
        try {
            return source.load(new PagingSource.LoadParams<>(key, loadSize));
        } catch (RuntimeException e) {
            return new PagingSource.LoadResult.Error<>(e);
        }
    }

    // A successful load changes the database; the source's invalidation then shows the rows.
    private void remote(LoadType loadType) {
        boolean refresh = loadType == LoadType.REFRESH;
        if (refresh) {
            remoteRefresh = LoadState.Loading.INSTANCE;
        } else {
            remoteAppend = LoadState.Loading.INSTANCE;
        }
        publishStates();
        RemoteMediator.MediatorResult result;
        try {
            result = pager.remoteMediator.load(loadType, new PagingState<>());
        } catch (RuntimeException e) {
            result = new RemoteMediator.MediatorResult.Error(e);
        }
        if (result instanceof RemoteMediator.MediatorResult.Success) {
            remoteEnd = ((RemoteMediator.MediatorResult.Success) result).endOfPaginationReached();
            awaitingInvalidation = !remoteEnd;
            if (refresh) {
                remoteRefresh = INCOMPLETE;
            }
            remoteAppend = new LoadState.NotLoading(remoteEnd);
        } else {
            LoadState error = new LoadState.Error(((RemoteMediator.MediatorResult.Error) result).getThrowable());
            if (refresh) {
                remoteRefresh = error;
            } else {
                remoteAppend = error;
            }
        }
        publishStates();
    }

    private void publishList() {
        List<T> list = new ArrayList<>(items);
        MAIN.post(() -> {
            Receiver<T> current = receiver;
            if (current != null) {
                current.onList(list);
            }
        });
    }

    private void publishStates() {
        LoadState refresh = sourceRefresh;
        LoadState append = sourceAppend;
        if (pager.remoteMediator != null) {
            refresh = combine(sourceRefresh, remoteRefresh);
            append = combine(sourceAppend, remoteAppend);
        }
        CombinedLoadStates combined = new CombinedLoadStates(refresh, append);
        MAIN.post(() -> {
            Receiver<T> current = receiver;
            if (current != null) {
                current.onLoadStates(combined);
            }
        });
    }

    private static LoadState combine(LoadState local, LoadState remote) {
        if (local instanceof LoadState.Error) {
            return local;
        }
        if (remote instanceof LoadState.Error) {
            return remote;
        }
        if (local instanceof LoadState.Loading || remote instanceof LoadState.Loading) {
            return LoadState.Loading.INSTANCE;
        }
        return new LoadState.NotLoading(local.getEndOfPaginationReached() && remote.getEndOfPaginationReached());
    }
}
