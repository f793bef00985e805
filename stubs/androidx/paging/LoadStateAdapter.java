// Stand-in for androidx.paging.LoadStateAdapter (Paging 3, not served by the registry): a list of
// at most one row that shows a load state (by default while loading or after an error).
package androidx.paging;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library's, this has no getLoadState and no getStateViewType, so every row keeps the
 * default view type 0.
 */
public abstract class LoadStateAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LoadState loadState = new LoadState.NotLoading(false);

    public void setLoadState(LoadState loadState) {
        if (this.loadState.equals(loadState)) {
            return;
        }
        boolean oldItem = displayLoadStateAsItem(this.loadState);
        boolean newItem = displayLoadStateAsItem(loadState);
        this.loadState = loadState;
        if (oldItem && !newItem) {
            notifyItemRemoved(0);
        } else if (newItem && !oldItem) {
            notifyItemInserted(0);
        } else if (oldItem) {
            notifyItemChanged(0);
        }
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, LoadState loadState);

    public abstract void onBindViewHolder(VH holder, LoadState loadState);

    public boolean displayLoadStateAsItem(LoadState loadState) {
        return loadState instanceof LoadState.Loading || loadState instanceof LoadState.Error;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, loadState);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, loadState);
    }

    @Override
    public final int getItemCount() {
        return displayLoadStateAsItem(loadState) ? 1 : 0;
    }
}
