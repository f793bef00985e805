// Stand-in for androidx.paging.PagingDataAdapter (Paging 3, not served by the registry): a
// RecyclerView adapter over the items of a collected PagingData. Lists are diffed by RecyclerView's
// AsyncListDiffer; reading an item near the end asks for the next page. Load-state listeners hear
// of a state once the list that goes with it is shown.
package androidx.paging;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Unlike the library's, setHasStableIds is not overridden to throw, and there is no snapshot,
 * withLoadStateHeader or coroutine submitData.
 */
public abstract class PagingDataAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final AsyncListDiffer<T> differ;
    private final List<Function1<CombinedLoadStates, ?>> listeners = new CopyOnWriteArrayList<>();
    private PagingData<T> pagingData;
    private CombinedLoadStates loadStates;
    private CombinedLoadStates pendingStates;
    private List<T> submitted;
    private boolean committed = true;

    private final PagingData.Receiver<T> receiver = new PagingData.Receiver<T>() {
        @Override
        public void onList(List<T> items) {
            submitted = items;
            committed = false;
            differ.submitList(items, () -> {
                if (submitted == items) {
                    committed = true;
                    dispatchStates();
                }
            });
        }

        @Override
        public void onLoadStates(CombinedLoadStates states) {
            pendingStates = states;
            if (committed) {
                dispatchStates();
            }
        }
    };

    public PagingDataAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        differ = new AsyncListDiffer<>(new AdapterListUpdateCallback(this), new AsyncDifferConfig.Builder<>(diffCallback).build());
    }

    /** Shows the given data from now on, until the lifecycle is destroyed or other data comes. */
    public void submitData(Lifecycle lifecycle, PagingData<T> data) {
        if (pagingData != null) {
            pagingData.detach(receiver);
        }
        pagingData = data;
        data.attach(receiver);
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                data.detach(receiver);
            }
        });
    }

    protected T getItem(int position) {
        List<T> list = differ.getCurrentList();
        if (pagingData != null) {
            pagingData.access(position, list.size());
        }
        return list.get(position);
    }

    public T peek(int index) {
        return differ.getCurrentList().get(index);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /** Reloads from the start, asking the RemoteMediator first. */
    public void refresh() {
        if (pagingData != null) {
            pagingData.refresh();
        }
    }

    /** Runs again the loads that failed. */
    public void retry() {
        if (pagingData != null) {
            pagingData.retry();
        }
    }

    public void addLoadStateListener(Function1<CombinedLoadStates, ?> listener) {
        listeners.add(listener);
        if (loadStates != null) {
            listener.invoke(loadStates);
        }
    }

    public void removeLoadStateListener(Function1<CombinedLoadStates, ?> listener) {
        listeners.remove(listener);
    }

    /** This adapter followed by a footer that shows the append state. */
    public ConcatAdapter withLoadStateFooter(LoadStateAdapter<?> footer) {
        addLoadStateListener(states -> {
            footer.setLoadState(states.getAppend());
            return null;
        });
        return new ConcatAdapter(this, footer);
    }

    private void dispatchStates() {
        if (pendingStates == null) {
            return;
        }
        loadStates = pendingStates;
        pendingStates = null;
        for (Function1<CombinedLoadStates, ?> listener : listeners) {
            listener.invoke(loadStates);
        }
    }
}
