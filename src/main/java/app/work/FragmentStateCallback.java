/*
 * Load-state listener that WorkFragment adds to its adapter for each view. It forwards every
 * CombinedLoadStates with the fragment's view model and both adapters to handleRefreshResult,
 * passing null as the first argument.
 */
package app.work;

import kotlin.jvm.functions.Function1;

import androidx.paging.CombinedLoadStates;

public final class FragmentStateCallback implements Function1 {
    public final WorkFragment fragment;

    public FragmentStateCallback(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object loadStates) {
        this.fragment.handleRefreshResult(null, this.fragment.workViewModel, this.fragment.adapter, this.fragment.footerAdapter, (CombinedLoadStates) loadStates);
        return null;
    }
}
