/*
 * Base list adapter over an item list plus a listener that shows one placeholder row when the list
 * is empty and passes every row to its BaseViewHolder's bind.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T, VH extends BaseViewHolder, L> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final L listener;
    public final List<T> items;

    public ItemListAdapter(L listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    public ItemListAdapter(List<T> items, L listener) {
        this.listener = listener;
        this.items = items;
    }

    // an empty list still reports one row for its placeholder
    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 10 marks the placeholder and 11 a real item; with no items the count is 1 and
        // position 0 gets 10.
        return items.size() == 0 ? 10 : 11;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(position);
    }
}
