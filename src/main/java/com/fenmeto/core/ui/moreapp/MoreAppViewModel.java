/*
 * Loads pages of apps from MoreAppDataSource off the main thread and reports progress through
 * loadState and pageState. A failed page sets both to ERROR and keeps a retry for that page.
 */
package com.fenmeto.core.ui.moreapp;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.MoreAppDataSource;

import app.model.ListStatus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import model.AppItem;

import moreappcallbacks.RetryAction;

import network.ObserverSingle;

import paging.PagedViewModel;

import responses.ListItem;

public class MoreAppViewModel extends PagedViewModel<AppItem, Object, MoreAppDataSource> {

    public MoreAppViewModel(MoreAppDataSource dataSource, Object param) {
        super(dataSource);
        // Page numbering starts at 1, and the first load begins as soon as the model is built.
        loadPage(1, false);
    }

    public synchronized void loadPage(int page, boolean force) {
        // A call made while loadState is LOADING is dropped, not queued.
        if(loadState.getValue() != ListStatus.LOADING){
            Observable<ListItem<AppItem>> source = dataSource.fetchPage(page);
            Scheduler ioScheduler = Schedulers.io();
            Objects.requireNonNull(ioScheduler, "scheduler is null");
            Observable<ListItem<AppItem>> subscribed = source.subscribeOn(ioScheduler);
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Objects.requireNonNull(mainScheduler, "scheduler == null");
            int bufferSize = Observable.bufferSize();
            ObserverSingle<ListItem<AppItem>> observer = new ObserverSingle<ListItem<AppItem>>(this, page) {
                @Override
                public void onError(Throwable e) {
                    loadState.postValue(ListStatus.ERROR);
                    pageState.postValue(ListStatus.ERROR);
                    // The retry reruns this page with the same force flag; nothing here subscribes
                    // to it.
                    retryLoad = Completable.fromAction(new RetryAction(this, page, force));
                }
            };
            // Fetching runs on the io scheduler and results arrive on the main thread; with
            // delayError false, an error goes ahead of results still queued.
            subscribed.observeOn(mainScheduler, false, bufferSize).subscribe(observer);
            disposables.add(observer);
            loadState.postValue(ListStatus.LOADING);
        }
    }

    public static class MoreAppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public final MoreAppDataSource dataSource;

        public MoreAppViewModelFactory(MoreAppDataSource dataSource) {
            this.dataSource = dataSource;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and always builds a MoreAppViewModel from the held data source
            // with a null param.
            return (T) new MoreAppViewModel(dataSource, null);
        }
    }

}
