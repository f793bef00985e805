package app.home;

import android.view.View;

/**
 * Footer retry action: retries the home adapter's failed load.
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
