package app.home;

import android.view.View;

import paging.PagingController;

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
        PagingController controller = this.fragment.adapter.differ.presenter.controller;
        if (controller != null) {
            controller.retry();
        }
    }
}
