/*
 * Fires on every qualifying scroll event, not once, and leaves it to the listener to ignore
 * repeats.
 */
package paging;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks its listener for the next page when a scroll down, or a layout that changes the rows in
 * view (RecyclerView then reports a scroll of 0), leaves the last rows in view.
 */
public class PaginationScrollListener extends RecyclerView.OnScrollListener {

    // rows left below the last visible one when the next page is asked for
    public static final int THRESHOLD = 2;

    public final RecyclerView recyclerView;
    public final PaginationListener listener;

    public PaginationScrollListener(RecyclerView recyclerView, PaginationListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The layout manager must be a LinearLayoutManager; any other type fails this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        // With 20 rows and THRESHOLD 2, the listener is called once the last visible position
        // reaches 17, leaving rows 18 and 19 below it. An upward scroll, where dy is below 0,
        // never calls it.
        if (dy >= 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 - THRESHOLD) {
            listener.onLoadMore();
        }
    }
}
