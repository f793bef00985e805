/*
 * Any new status ends the loading display: the swipe spinner stops and the view model's loading
 * flag goes false.
 */
package moreappcallbacks;

import androidx.lifecycle.Observer;

import app.model.ListStatus;

import com.fenmeto.core.ui.moreapp.MoreAppActivity;

/**
 * A page load ended (its apps came in, the list is empty, or it failed): the progress bar and the
 * refresh spinner go, and the list shows.
 */
public final class LoadingObserver implements Observer<ListStatus> {
    public final MoreAppActivity activity;

    public LoadingObserver(MoreAppActivity moreAppActivity) {
        this.activity = moreAppActivity;
    }

    @Override
    public final void onChanged(ListStatus status) {
        // The status is never read, so SUCCESS, EMPTY and ERROR all take this same path.
        this.activity.binding.refreshLayout.setRefreshing(false);
        this.activity.viewModel.setLoading(false);
    }
}
