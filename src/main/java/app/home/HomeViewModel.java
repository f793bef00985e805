package app.home;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ads2.Utils;
import app.api.PageApi;
import app.data.PageRemoteMediator;
import app.data.PageRepository;
import app.model.PageWithOptions;
import app.ui.BaseViewModel;

import bridge.FlowBridge;
import bridge.Scopes;

import coroutines.CoroutineScope;

import paging.Pager;
import paging.PagingConfig;
import paging.PagingData;
import paging.SourceFactoryLambda;
import paging.SourceFactoryReference;
import paging.SuspendingSourceFactory;

import pagingrx.PagingRx;

import reactive.Flowable;

/**
 * Builds the home page stream: a DAO paging source backed by a remote mediator for "home".
 */
public class HomeViewModel extends BaseViewModel<CountListener, PageApi> {
    public final PageRepository repository;
    public final Flowable<PagingData<PageWithOptions>> pages;
    public final String packageName;

    public HomeViewModel(Application application, PageApi api) {
        super(api);
        // The repository's database is shared by the DAO source and the mediator.
        repository = new PageRepository(application);
        packageName = application.getPackageName();
        CoroutineScope scope = Scopes.viewModelScope(this);
        PagingConfig config = new PagingConfig(10, 1);
        // The mediator is tagged "home" and this app's package name. It gets the API service and
        // the same database the source reads.
        PageRemoteMediator homeRemote = new PageRemoteMediator(service, repository.database, packageName, "home", new HomeViewModelOwner(this));
        RepositoryProvider provider = new RepositoryProvider(this);
        // Page data reaches the fragment as a Flowable, so it can subscribe with a
        // LambdaSubscriber.
        pages = FlowBridge.asFlowable(Utils.buffer(new Pager<>((Object) provider instanceof SuspendingSourceFactory ? new SourceFactoryReference(provider) : new SourceFactoryLambda(provider, null), null, config, homeRemote).flow,
                -1, null, 2, null), null, 1);
        PagingRx.cachedIn(pages, scope);
    }

    /**
     * Needed because HomeViewModel has constructor arguments, which NewInstanceFactory alone
     * cannot supply.
     */
    public static class HomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final Application application;
        public final PageApi api;
        public HomeViewModelFactory(Application application, PageApi api) {
            this.application = application;
            this.api = api;
        }
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new HomeViewModel(application, api);
        }
    }
    /**
     * Marker interface with no members.
     */
    public interface ViewModelMarker {}
}
