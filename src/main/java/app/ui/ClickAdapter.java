/*
 * Paging load-state footer that adds one row, inflated from item_load_state, only while the load
 * state is an Error, and sends taps on its clickView to the listener given to the constructor.
 * Binding does nothing, so the row looks the same whatever the error was.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemClickBinding;

import com.fenmeto.gachagame.R;

public class ClickAdapter extends LoadStateAdapter<ClickAdapter.ClickViewHolder> {
    public final View.OnClickListener clickListener;

    public ClickAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ClickViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        ItemClickBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_load_state, parent, false);
        return new ClickViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ClickViewHolder holder, LoadState loadState) {
    }

    // The row is the retry footer, so it shows after a failed load only.
    @Override
    public boolean displayLoadStateAsItem(LoadState loadState) {
        return loadState instanceof LoadState.Error;
    }

    /**
     * Inner, not static, so it can read the adapter's clickListener; the listener is attached once
     * here and stays on the holder when it is reused.
     */
    public class ClickViewHolder extends RecyclerView.ViewHolder {

        public final ItemClickBinding binding;

        public ClickViewHolder(ItemClickBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.clickView.setOnClickListener(clickListener);
        }
    }
}
