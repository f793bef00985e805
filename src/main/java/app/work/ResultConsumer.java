/*
 * Receives each PagingData emitted by the view model's flow. It submits the data to the fragment's
 * adapter, tied to the fragment's lifecycle, then clears the view model's loading flag.
 */
package app.work;

import app.ui.BaseViewModel;

import io.reactivex.functions.Consumer;

import app.model.PageOptions;

import androidx.paging.PagingData;

public final class ResultConsumer implements Consumer {
    public final WorkFragment fragment;

    public ResultConsumer(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object pagingData) {
        this.fragment.adapter.submitData(this.fragment.getLifecycle(), (PagingData<PageOptions>) pagingData);
        BaseViewModel viewModel = this.fragment.workViewModel;
        // setLoading(false) is only called while the flag is still set, so later emissions leave
        // the state untouched.
        if (viewModel.loadingState.get()) {
            viewModel.setLoading(false);
        }
    }
}
