/*
 * Per-cell state for data binding, taken once from a page. Price comes from its diamond count, and
 * bought is true only when options exist and are marked bought. It also carries the new flag and
 * the click listener the layout calls with the page.
 */
package app.home;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.model.PageOptions;
import app.model.PageWithOptions;

public class ItemState {
    public final ObservableInt price = new ObservableInt();
    public final ObservableBoolean bought = new ObservableBoolean();
    public final ObservableBoolean isNew = new ObservableBoolean();
    public final PageWithOptions page;
    public final ItemClickListener listener;

    public ItemState(PageWithOptions page, ItemClickListener listener) {
        this.page = page;
        this.listener = listener;
        this.price.set(page.page.numberOfDiamond);
        PageOptions options = page.options;
        this.bought.set(options != null && options.isBuy);
        this.isNew.set(page.page.isNew);
    }

    public interface ItemClickListener {
        void onItemClick(View view, PageWithOptions page);
    }
}
