/*
 * Paging adapter for the saved works, diffed with PageOptions.DIFF_CALLBACK. Each item holder
 * binds a WorkItemClick built around the shared item listener, loads the picture through
 * WorkBitmapCache and flushes its bindings at once. The footer holder only shows an empty layout.
 */
package app.work;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.coloring.databinding.PictureItemBaseBinding;
import app.coloring.databinding.RootBinding;
import app.image.WorkBitmapCache;
import app.ui.BaseViewHolder;
import app.ui.PagingAdapter;

import com.fenmeto.gachagame.R;

import app.model.PageOptions;

public class WorkAdapter extends PagingAdapter<PageOptions, BaseViewHolder, WorkItemClick.OnItemClickListener> {
    /**
     * Holder for the footer layout, which needs no per-position data.
     */
    public static class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(@NonNull RootBinding binding) {
            super(binding.mRoot);
        }

        @Override
        public void bind(int position) {

        }
    }

    /**
     * Non-static so that bind can reach getItem and the adapter's itemListener.
     */
    public class WorkViewHolder extends BaseViewHolder {
        public final PictureItemBaseBinding binding;

        public WorkViewHolder(@NonNull PictureItemBaseBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            // getItem can return null, for example for a placeholder; a null item leaves the
            // holder as is, including content from an earlier binding.
            PageOptions item = getItem(position);
            if (item != null) {
                WorkItemClick click = new WorkItemClick(item, itemListener);
                binding.setItem(click);
                // The request is built from the item's file name, image and modification time and
                // loads into this row's picture view.
                WorkBitmapCache.getInstance().buildRequest(
                        binding.pictureView.getContext(),
                        item.imageFilename,
                        item.image,
                        item.modifiedAt,
                        true).into(binding.pictureView);
                // The binding is applied now instead of on the next frame, so a recycled row shows
                // the new item right away.
                binding.executePendingBindings();
            }
        }
    }

    public WorkAdapter(WorkItemClick.OnItemClickListener itemListener) {
        super(PageOptions.DIFF_CALLBACK);
        // The listener is kept in the inherited field that each WorkViewHolder reads when it
        // binds.
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches holder views itself.
        return new WorkViewHolder((PictureItemBaseBinding) ViewDataBinding.inflateInternal(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_work,
                parent,
                false,
                null));
    }

    @NonNull
    @Override
    public BaseViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return new EmptyViewHolder((RootBinding) ViewDataBinding.inflateInternal(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_main_image_empty,
                parent,
                false,
                null));
    }
}
