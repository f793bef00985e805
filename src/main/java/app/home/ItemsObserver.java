/*
 * Receives each PagingData from the home stream and hands it to the adapter, tied to the
 * fragment's lifecycle. Then it clears the view model's loading flag when that flag is still set.
 */
package app.home;

import app.ui.BaseViewModel;

import io.reactivex.functions.Consumer;

import androidx.paging.PagingData;

public final class ItemsObserver implements Consumer {
    public final HomeFragment fragment;

    public ItemsObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void accept(Object obj) {
        HomeFragment homeFragment = this.fragment;
        PagingData pagingData = (PagingData) obj;
        homeFragment.adapter.submitData(homeFragment.getLifecycle(), pagingData);
        BaseViewModel baseViewModel = homeFragment.homeViewModel;
        if (baseViewModel.loadingState.get()) {
            baseViewModel.setLoading(false);
        }
    }
}
