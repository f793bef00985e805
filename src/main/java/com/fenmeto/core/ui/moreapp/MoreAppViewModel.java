package com.fenmeto.core.ui.moreapp;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.MoreAppDataSource;

import app.ads2.g_2;

import common.LoadingState;

import hb.j_2;

import java.util.Objects;

import model.AppItem;

import moreappcallbacks.RetryAction;

import network.ObserverSingle;

import paging.PagedViewModel;

import responses.ListItem;

import ua.f_2;
import ua.i_2;

public class MoreAppViewModel extends PagedViewModel<AppItem, Object, MoreAppDataSource> {

    /**
     * The first page is requested as soon as the factory builds the model.
     */
    public MoreAppViewModel(MoreAppDataSource dataSource, Object param) {
        super(dataSource);
        loadPage(1, false);
    }

    /**
     * Calls that arrive while a load is LOADING are dropped, even when force is true.
     */
    public synchronized void loadPage(int page, boolean force) {
        if(loadState.d() != LoadingState.LOADING){
            // The request subscribes on the io scheduler and delivers its result on the main
            // scheduler.
            f_2 source = dataSource.fetchPage(page);
            i_2 ioScheduler = mb.a_2.a;
            Objects.requireNonNull(ioScheduler, "scheduler is null");
            f_2 subscribed = new eb.f_2<>(source, ioScheduler);
            i_2 mainScheduler = va.a_2.a;
            Objects.requireNonNull(mainScheduler, "scheduler == null");
            int bufferSize = ua.c_2.a;
            b6.b_2.a(bufferSize, "bufferSize");
            ObserverSingle<ListItem<AppItem>> observer = new ObserverSingle<ListItem<AppItem>>() {
                @Override
                public void a(Throwable e) {
                    loadState.i(LoadingState.ERROR);
                    pageState.i(LoadingState.ERROR);
                    retryDisposable = new cb.a_2(new RetryAction(this, page, force));
                }
            };
            try {
                // A trampoline scheduler delivers directly, any other one through a worker
                if (mainScheduler instanceof j_2) {
                    subscribed.a(observer);
                } else {
                    i_2.b_2 worker = mainScheduler.a();
                    subscribed.a(new eb.c_2<>(observer, worker, false, bufferSize));
                }
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                g_2.i(e);
                lb.a_2.b(e);
                NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                wrapped.initCause(e);
                throw wrapped;
            }
            // The observer is tracked so it is disposed with the model. LOADING is set only after
            // subscribe returns.
            disposables.c(observer);
            loadState.i(LoadingState.LOADING);
        }
    }

    public static class MoreAppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public final MoreAppDataSource dataSource;

        public MoreAppViewModelFactory(MoreAppDataSource dataSource) {
            this.dataSource = dataSource;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored. This always builds a MoreAppViewModel with a null second
            // argument.
            return (T) new MoreAppViewModel(dataSource, null);
        }
    }

}
