package app.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q;

import e1.d0_2;
import e1.o;
import e1.p1_2;

public abstract class PagingAdapter<T, VH extends BaseViewHolder, L> extends p1_2 {

    /**
     * 0 until the first applyLoadState call; of the values set here only 4 shows the footer, 0 and
     * 2 hide it.
     */
    public int loadState;
    public L payload;

    public PagingAdapter(q.e_2 diffCallback) {
        super(diffCallback);
    }

    public abstract VH createItemViewHolder(ViewGroup parent, int type);

    public abstract VH createFooterViewHolder(ViewGroup parent, int type);

    public boolean hasFooter() {
        int loadState = this.loadState;
        return loadState != 0 && loadState != 2;
    }

    public void applyLoadState(o loadState) {
        int previous = this.loadState;
        boolean hadFooter = hasFooter();
        // State 4 is chosen only while no items are listed and both load state checks pass; every
        // other case picks 2.
        if (loadState.a instanceof d0_2.c_2 && loadState.c.a && super.d() == 0) {
            this.loadState = 4;
        } else {
            this.loadState = 2;
        }
        boolean hasFooter = hasFooter();
        // The footer sits right after the last item, so it is inserted or removed at index
        // super.d().
        if (hadFooter != hasFooter) {
            if (hadFooter) {
                k(super.d());
            } else {
                i(super.d());
            }
        } else if (hasFooter) {
            if (previous != this.loadState) {
                // refresh the footer row
                h(d() - 1);
            }
        }
    }

    @Override
    public int d() {
        int extra = hasFooter() ? 1 : 0;
        return super.d() + extra;
    }

    // an empty list uses only the footer view type
    @Override
    public int f(int position) {
        // Type 999 is what n uses to build a footer holder instead of an item holder.
        if (super.d() == 0) {
            return 999;
        }
        return 0;
    }

    @Override
    public void m(RecyclerView.a0_2 holder, int position) {
        ((BaseViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.a0_2 n(ViewGroup parent, int viewType) {
        return viewType == 999 ? createFooterViewHolder(parent, viewType) : createItemViewHolder(parent, viewType);
    }
}
