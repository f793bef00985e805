/*
 * Builds the home page stream. A Pager loads pages from the local database through
 * RepositoryProvider, while PageRemoteMediator fills that database from PageApi under the home
 * key. The stream is cached in this view model, so a subscriber that arrives later, such as a
 * recreated fragment view, gets the loaded pages instead of starting over.
 */
package app.home;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.api.PageApi;
import app.data.PageRemoteMediator;
import app.data.PageRepository;
import app.model.PageWithOptions;
import app.ui.BaseViewModel;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.rxjava2.PagingRx;

import io.reactivex.Flowable;

public class HomeViewModel extends BaseViewModel<CountListener, PageApi> {
    public final PageRepository repository;
    public final Flowable<PagingData<PageWithOptions>> pages;
    public final String packageName;

    public HomeViewModel(Application application, PageApi api) {
        super(api);
        repository = new PageRepository(application);
        packageName = application.getPackageName();
        // Page size 10 and prefetch distance 1: the next page is requested when the user is one
        // item from the loaded end.
        PagingConfig config = new PagingConfig(10, 1);
        PageRemoteMediator homeRemote = new PageRemoteMediator(api, repository.database, packageName, "home", new HomeViewModelOwner(this));
        RepositoryProvider provider = new RepositoryProvider(this);
        pages = PagingRx.cachedIn(PagingRx.getFlowable(new Pager<>(config, null, homeRemote, provider)),
                this);
    }

    public static class HomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final Application application;
        public final PageApi api;
        public HomeViewModelFactory(Application application, PageApi api) {
            this.application = application;
            this.api = api;
        }
        /**
         * Ignores modelClass and always builds a HomeViewModel from the stored application and
         * api.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new HomeViewModel(application, api);
        }
    }
    public interface ViewModelMarker {}
}
