/*
 * Load-state listener that passes each CombinedLoadStates change, with the swipe layout, view
 * model and both adapters, to the fragment's handleRefreshResult. It returns null because the
 * Kotlin listener expects no value.
 */
package app.home;

import kotlin.jvm.functions.Function1;

import androidx.paging.CombinedLoadStates;

public final class ResultHandler implements Function1 {
    public final HomeFragment fragment;

    public ResultHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        HomeFragment homeFragment = this.fragment;
        CombinedLoadStates loadStates = (CombinedLoadStates) obj;
        homeFragment.handleRefreshResult(homeFragment.homeBinding.swipeRefreshLayout, homeFragment.homeViewModel, homeFragment.adapter, homeFragment.loadingAdapter, loadStates);
        return null;
    }
}
