package app.work;

import app.ui.BaseViewModel;

import functions.Consumer;

import model.Page;

import paging.PagingData;

public final class ResultConsumer implements Consumer {
    public final WorkFragment fragment;

    public ResultConsumer(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object p0) {
        // Hands the new page data to the adapter, scoped to the fragment's lifecycle.
        this.fragment.adapter.submitData(this.fragment.mLifecycleRegistry, (PagingData<Page>) p0);
        BaseViewModel viewModel = this.fragment.viewModel6;
        // The loading flag is cleared only while set, so repeated emissions do not re-notify.
        if (viewModel.loading.value) {
            viewModel.setLoading(false);
        }
    }
}
