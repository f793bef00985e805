/*
 * Always asks for page 1, and ObserverSingle replaces the list on page 1 instead of appending to
 * it, so a refresh drops the rows of later pages.
 */
package moreappcallbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenmeto.core.ui.moreapp.MoreAppActivity;

/**
 * Pull to refresh: loads the list again from its first page.
 */
public final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final MoreAppActivity activity;

    public SwipeRefreshHandler(MoreAppActivity moreAppActivity) {
        this.activity = moreAppActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.viewModel.loadPage(1, true);
    }
}
