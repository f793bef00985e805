package com.fenmeto.core.ui.moreapp;

import android.view.View;

import app.coloring.databinding.ItemGameAdBinding;
import app.coloring.databinding.ItemGameAdEmptyBinding;

import model.AppItem;

import app.ui.BaseViewHolder;
import app.ui.LoadingAdapter;

/**
 * The click listener passed to super comes back as itemListener in bind.
 */
public class MoreAppAdapter extends LoadingAdapter<AppItem, BaseViewHolder, MoreAppItemViewModel.OnAppClickListener> {

    public MoreAppAdapter(MoreAppItemViewModel.OnAppClickListener clickListener, View.OnClickListener retryClickListener) {
        super(clickListener, retryClickListener);
    }

    public class AppViewHolder extends BaseViewHolder {

        public final ItemGameAdBinding binding;

        public AppViewHolder(ItemGameAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            AppItem item = items.get(position);
            // A new item model is made on every bind. The number shown is position + 1, so position 0
            // shows as "1".
            MoreAppItemViewModel viewModel = new MoreAppItemViewModel(item, itemListener, getAdapterPosition() + 1);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

    }

    /**
     * The placeholder row holds no data, so bind has nothing to do.
     */
    public static class PlaceholderViewHolder extends BaseViewHolder {

        public PlaceholderViewHolder(ItemGameAdEmptyBinding binding) {
            super(binding.getRoot());
        }

        @Override
        public void bind(int position) {
        }

    }

}
