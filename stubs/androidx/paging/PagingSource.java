// Stand-in for androidx.paging.PagingSource (Paging 3, not served by the registry). load runs
// blocking on the pager's own thread (the library's is a suspend function). Once invalidated a
// source is done: the pager asks its factory for a new one and loads again.
package androidx.paging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * The library's abstract getRefreshKey is absent, so subclasses implement only load.
 */
public abstract class PagingSource<Key, Value> {
    private final AtomicBoolean invalid = new AtomicBoolean(false);
    private final List<Function0<?>> invalidatedCallbacks = new CopyOnWriteArrayList<>();

    public abstract LoadResult<Key, Value> load(LoadParams<Key> params);

    public boolean getInvalid() {
        return invalid.get();
    }

    public void invalidate() {
        if (invalid.compareAndSet(false, true)) {
            for (Function0<?> callback : invalidatedCallbacks) {
                callback.invoke();
            }
        }
    }

    public void registerInvalidatedCallback(Function0<?> onInvalidatedCallback) {
        invalidatedCallbacks.add(onInvalidatedCallback);
    }

    /** The key to start at (null: the beginning) and how many items to load. */
    public static class LoadParams<Key> {
        private final Key key;
        private final int loadSize;

        /**
         * The library splits LoadParams into sealed Refresh, Append and Prepend classes carrying
         * placeholdersEnabled.
         */
        public LoadParams(Key key, int loadSize) {
            this.key = key;
            this.loadSize = loadSize;
        }

        public Key getKey() {
            return key;
        }

        public int getLoadSize() {
            return loadSize;
        }
    }

    public abstract static class LoadResult<Key, Value> {
        LoadResult() {
        }

        public static final class Page<Key, Value> extends LoadResult<Key, Value> {
            private final List<Value> data;
            private final Key nextKey;

            /**
             * The library's Page also takes a prevKey and optional itemsBefore and itemsAfter
             * counts.
             */
            public Page(List<Value> data, Key nextKey) {
                this.data = data;
                this.nextKey = nextKey;
            }

            public List<Value> getData() {
                return data;
            }

            public Key getNextKey() {
                return nextKey;
            }
        }

        public static final class Error<Key, Value> extends LoadResult<Key, Value> {
            private final Throwable throwable;

            public Error(Throwable throwable) {
                this.throwable = throwable;
            }

            public Throwable getThrowable() {
                return throwable;
            }
        }
    }
}
