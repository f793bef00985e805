/*
 * Shows pages in a paged grid: each item cell is inflated from item_home and bound to a fresh
 * ItemState built from the page and the shared click listener, with the page's bitmap loaded into
 * the cell's image view. Footer rows use an empty layout whose holder binds nothing. Item diffing
 * uses PageWithOptions.DIFF_CALLBACK.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fenmeto.gachagame.R;

import app.coloring.databinding.PictureItemBinding;
import app.coloring.databinding.RootBinding;
import app.image.WorkBitmapCache;
import app.model.PageWithOptions;
import app.ui.BaseViewHolder;
import app.ui.PagingAdapter;

/**
 * Paged grid adapter for the home screen. The click listener travels to every cell through
 * itemListener.
 */
public class HomeAdapter extends PagingAdapter<PageWithOptions, BaseViewHolder, ItemState.ItemClickListener> {
    public HomeAdapter(ItemState.ItemClickListener listener) {
        super(PageWithOptions.DIFF_CALLBACK);
        // itemListener must be set here, before any bind, because each ItemState is built from it.
        itemListener = listener;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PictureItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home, parent, false, null);
        return new ItemViewHolder(binding);
    }

    @Override
    public BaseViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        RootBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_main_image_empty, parent, false, null);
        return new EmptyViewHolder(binding);
    }

    public static class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(RootBinding binding) {
            super(binding.getRoot());
        }

        @Override
        public void bind(int position) {

        }
    }

    /**
     * Not static, because bind reads getItem and itemListener from the enclosing adapter.
     */
    public class ItemViewHolder extends BaseViewHolder {
        public final PictureItemBinding binding;

        public ItemViewHolder(PictureItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            // getItem returns null for placeholder positions the paging library has not loaded
            // yet, and such positions get no new binding.
            PageWithOptions page = getItem(position);
            if (page != null) {
                ItemState state = new ItemState(page, itemListener);
                binding.setPicture(state);
                WorkBitmapCache.getInstance().loadBitmap(binding.imageView.getContext(), page, true).into(binding.imageView);
                // Applies the new ItemState to the views at once instead of on the next frame, so
                // a recycled cell does not briefly show the previous page.
                binding.executePendingBindings();
            }
        }
    }
}
