/*
 * Pairs a work item with the listener so the item layout can forward a click with the clicked view
 * and its item.
 */
package app.work;

import android.view.View;

import app.model.PageOptions;

public class WorkItemClick {
    public final PageOptions item;
    public final OnItemClickListener listener;

    public WorkItemClick(PageOptions item, OnItemClickListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, PageOptions item);
    }
}
