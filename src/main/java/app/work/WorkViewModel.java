package app.work;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ads.IntentLauncher;
import app.ads2.Utils;
import app.ui.BaseViewModel;

import coroutines.CoroutineScope;

import data.WorkRepository;

import flowables.Flowable;

import ktx.FlowableConversions;
import ktx.ViewModelScopes;

import model.Page;

import paging.FactoryWrapper;
import paging.Pager;
import paging.PagingConfig;
import paging.PagingData;
import paging.SuspendFactoryWrapper;
import paging.SuspendingPagingSourceFactory;

import screen.ScreenView;

public class WorkViewModel extends BaseViewModel<Object, ScreenView> {
    public final WorkRepository repository;
    public final Flowable<PagingData<Page>> imageState;

    /**
     * Private, so instances come only through Factory.
     */
    private WorkViewModel(Application application) {
        super();
        repository = new WorkRepository(application);
        CoroutineScope scope = ViewModelScopes.viewModelScope(this);
        // The paging configuration is fixed at 100 and 1 for this list.
        PagingConfig config = new PagingConfig(100, 1);
        ComponentSupplier supplier = new ComponentSupplier(this);
        // Builds one flow of paging data from the DAO and exposes it as a Flowable that the
        // fragment subscribes to.
        imageState = FlowableConversions.asFlowable(Utils.buffer(new Pager<>(
                (Object) supplier instanceof SuspendingPagingSourceFactory
                        ? new SuspendFactoryWrapper(supplier)
                        : new FactoryWrapper(supplier, null),
                null,
                config,
                null).flow, -1, null, 2, null), null, 1);
        // Ties the shared flow to viewModelScope, so it lasts as long as this view model.
        IntentLauncher.shareFlowInScope(imageState, scope);
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public final Application application;

        public Factory(@NonNull Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not checked. Every request yields a WorkViewModel.
            return (T) new WorkViewModel(application);
        }
    }
}
