package app.work;

import lambdas.Function1;

import paging.LoadState;

public final class FragmentStateCallback implements Function1 {
    public final WorkFragment fragment;

    public FragmentStateCallback(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // Every load-state change is handed to the fragment together with its current view model,
        // list adapter and footer adapter.
        this.fragment.handleRefreshResult(null, this.fragment.viewModel6, this.fragment.adapter, this.fragment.buttonAdapter, (LoadState) p0);
        return null;
    }
}
