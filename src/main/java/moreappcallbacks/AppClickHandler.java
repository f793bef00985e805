/*
 * Clicking the retry button subscribes to the view model's retryLoad Completable. The disposable
 * that subscribe returns is dropped, so nothing cancels the rerun or waits for it.
 */
package moreappcallbacks;

import android.view.View;

import com.fenmeto.core.ui.moreapp.MoreAppActivity;

/**
 * The retry row's button: runs the load that failed again.
 */
public final class AppClickHandler implements View.OnClickListener {
    public final MoreAppActivity activity;

    public AppClickHandler(MoreAppActivity moreAppActivity) {
        this.activity = moreAppActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.viewModel.retryLoad.subscribe();
    }
}
