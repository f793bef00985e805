package app.home;

import android.view.View;

import androidx.databinding.i_2;
import androidx.databinding.k_2;

import app.model.PageOptions;
import app.model.PageWithOptions;

/**
 * Display state for one grid cell. The label, unlocked and highlighted flags are copied once, at
 * construction.
 */
public class ItemState {
    public final k_2 primaryFlag = new k_2();
    public final i_2 selectedFlag = new i_2();
    public final i_2 secondaryFlag = new i_2();
    public final PageWithOptions page;
    public final ItemClickListener listener;

    public ItemState(PageWithOptions page, ItemClickListener listener) {
        this.page = page;
        this.listener = listener;
        this.primaryFlag.f(page.page.label);
        PageOptions s = page.options;
        // Missing options count as locked, the same rule onItemClick uses.
        this.selectedFlag.f(s != null && s.unlocked);
        this.secondaryFlag.f(page.page.highlighted);
    }

    public interface ItemClickListener {
        void onItemClick(View view, PageWithOptions page);
    }
}
