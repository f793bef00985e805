package app.home;

import android.view.View;

/**
 * Footer retry action. It does nothing while the presenter has no controller.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public RetryClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.adapter.retry();
    }
}
