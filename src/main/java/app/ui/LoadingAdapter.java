/*
 * Adapter over a list that setItems replaces as a whole, with one extra footer row at the end
 * whenever a load status is set and is not SUCCESS. The status picks the footer: EMPTY shows a
 * placeholder, LOADING a progress row, and any other status a retry row whose tap goes to
 * clickListener. Every non-footer row is type 4 and is built as MoreAppAdapter's AppViewHolder, so
 * this code expects the adapter itself to be a MoreAppAdapter. Both setters redraw the whole list.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.coloring.databinding.ItemGameAdBinding;
import app.coloring.databinding.ItemGameAdEmptyBinding;

import com.fenmeto.core.ui.moreapp.MoreAppAdapter;
import com.fenmeto.gachagame.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemLoadingBinding;
import app.databinding.ItemRetryBinding;
import app.model.ListStatus;

public abstract class LoadingAdapter<T, VH extends BaseViewHolder, L> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<T> items = new ArrayList<>();
    public L itemListener;
    public final View.OnClickListener clickListener;

    /**
     * Null until setLoadState is called; null and SUCCESS both hide the footer.
     */
    public ListStatus loadState;

    public boolean isFooterVisible() {
        return loadState != null && loadState != ListStatus.SUCCESS;
    }

    public LoadingAdapter(L itemListener, View.OnClickListener clickListener) {
        this.itemListener = itemListener;
        this.clickListener = clickListener;
    }

    public void setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setLoadState(ListStatus status) {
        loadState = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() + (isFooterVisible() ? 1 : 0);
    }

    // the last row shows the footer for the current status
    @Override
    public int getItemViewType(int position) {
        // With 3 items and LOADING the count is 4, so position 3 is type 1 and positions 0 to 2
        // are type 4.
        if (isFooterVisible() && position == getItemCount() - 1) {
            if (loadState == ListStatus.EMPTY) return 3;
            else return loadState == ListStatus.LOADING ? 1 : 2;
        }
        return 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                ItemLoadingBinding loadingBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_loading, parent, false, null);
                return new LoadingViewHolder(loadingBinding);
            case 2:
                ItemRetryBinding retryBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_retry, parent, false, null);
                return new RetryViewHolder(retryBinding);
            case 3:
                ItemGameAdEmptyBinding emptyBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_game_ad_empty, parent, false, null);
                return new MoreAppAdapter.PlaceholderViewHolder(emptyBinding);
            default:
                // The cast throws ClassCastException unless this adapter is a MoreAppAdapter, and
                // the item holder is an inner class of it, so that instance is needed to create
                // it.
                MoreAppAdapter adapter = (MoreAppAdapter) this;
                ItemGameAdBinding gameBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_game_ad, parent, false, null);
                return adapter.new AppViewHolder(gameBinding);
        }
    }


    /**
     * Static because it uses no adapter state; the row only shows its layout, so bind has nothing
     * to do.
     */
    public static class LoadingViewHolder extends BaseViewHolder {

        public LoadingViewHolder(ItemLoadingBinding binding) {
            super(binding.getRoot());
        }

        @Override
        public void bind(int position) {

        }
    }

    /**
     * Inner so it can attach the adapter's clickListener to the retry view once, at creation.
     */
    public class RetryViewHolder extends BaseViewHolder {

        public RetryViewHolder(ItemRetryBinding binding) {
            super(binding.getRoot());
            binding.retryView.setOnClickListener(clickListener);
        }

        @Override
        public void bind(int position) {

        }
    }
}
