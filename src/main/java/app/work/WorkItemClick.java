package app.work;

import android.view.View;

import model.Page;

/**
 * Pairs a page with the listener, so a layout binding can forward clicks together with the clicked
 * page.
 */
public class WorkItemClick {
    public final Page item;
    public final OnItemClickListener listener;

    public WorkItemClick(Page item, OnItemClickListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Page item);
    }
}
