/*
 * Paging adapter that can add one footer row after the paged items, driven by an int state that
 * applyLoadState updates from the paging load states. The footer shows only for state 4, meaning
 * the refresh has finished, the end is reached and nothing was loaded; applyLoadState then tells
 * the RecyclerView to insert, remove or refresh that row. A row gets view type 999, and a holder
 * from createFooterViewHolder, only when there are no paged items.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingDataAdapter;

public abstract class PagingAdapter<T, VH extends BaseViewHolder, L> extends PagingDataAdapter<T, VH> {

    /**
     * 0 before the first applyLoadState; this class only assigns 2 and 4, and 0 and 2 both mean no
     * footer.
     */
    public int loadState;
    public L itemListener;

    public PagingAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public abstract VH createItemViewHolder(ViewGroup parent, int type);

    public abstract VH createFooterViewHolder(ViewGroup parent, int type);

    public boolean hasFooter() {
        return this.loadState != 0 && this.loadState != 2;
    }

    public void applyLoadState(CombinedLoadStates loadState) {
        int previous = this.loadState;
        boolean hadFooter = hasFooter();
        // For example a finished refresh with the end reached and 0 items sets 4; if the state was
        // 2, the footer is inserted at index 0.
        if (loadState.getRefresh() instanceof LoadState.NotLoading && loadState.getAppend().getEndOfPaginationReached() && super.getItemCount() == 0) {
            this.loadState = 4;
        } else {
            this.loadState = 2;
        }
        boolean hasFooter = hasFooter();
        // The footer sits right after the last item, so it is inserted or removed at index
        // super.getItemCount().
        if (hadFooter != hasFooter) {
            if (hadFooter) {
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (hasFooter) {
            if (previous != this.loadState) {
                // refresh the footer row
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    @Override
    public int getItemCount() {
        int extra = hasFooter() ? 1 : 0;
        return super.getItemCount() + extra;
    }

    // an empty list uses only the footer view type
    @Override
    public int getItemViewType(int position) {
        // Type 999 is what onCreateViewHolder uses to build a footer holder instead of an item holder.
        if (super.getItemCount() == 0) {
            return 999;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 999 ? createFooterViewHolder(parent, viewType) : createItemViewHolder(parent, viewType);
    }
}
