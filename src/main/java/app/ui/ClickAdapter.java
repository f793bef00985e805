package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemClickBinding;

public class ClickAdapter extends e1.e0_2<ClickAdapter.ClickViewHolder> {
    public final View.OnClickListener clickListener;

    public ClickAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Inner, not static, so each holder can reach the adapter's clickListener.
     */
    public class ClickViewHolder extends RecyclerView.a0_2 {

        public final ItemClickBinding binding;

        public ClickViewHolder(ItemClickBinding binding) {
            super(binding.I);
            this.binding = binding;

            // All rows share one listener, so it has to tell rows apart by the clicked view.
            binding.clickView.setOnClickListener(clickListener);
        }
    }
}
