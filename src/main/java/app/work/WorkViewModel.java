/*
 * Holds the work repository and a cached paged flow of modified options for WorkFragment. The
 * constructor is private, so Factory builds the model from the Application. Paging sources come
 * from ComponentSupplier, which reads the repository created first.
 */
package app.work;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ads2.Utils;
import app.model.PageOptions;
import app.ui.BaseViewModel;

import data.WorkRepository;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.rxjava2.PagingRx;

import io.reactivex.Flowable;

public class WorkViewModel extends BaseViewModel<Object, Object> {
    public final WorkRepository repository;
    public final Flowable<PagingData<PageOptions>> pagingData;

    private WorkViewModel(Application application) {
        super();
        repository = new WorkRepository(application);
        // Page size 100 with a prefetch distance of 1: the next page loads when the list comes
        // within one item of the loaded end.
        PagingConfig config = new PagingConfig(100, 1);
        ComponentSupplier supplier = new ComponentSupplier(this);
        // A null initial key lets the source start from its default, and a null remote mediator
        // means data comes only from the local source.
        Flowable<PagingData<PageOptions>> pages = PagingRx.getFlowable(new Pager<>(
                config,
                null,
                null,
                supplier));
        // Caching in this view model keeps the latest PagingData across fragment view recreation
        // until the model is cleared.
        pagingData = PagingRx.cachedIn(pages, this);
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public final Application application;

        public Factory(@NonNull Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // A new model is built on each call; ViewModelProvider only calls this when the store
            // has no WorkViewModel yet.
            return (T) new WorkViewModel(application);
        }
    }
}
