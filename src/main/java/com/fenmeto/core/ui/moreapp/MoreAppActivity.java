/*
 * Shows a paged list of apps and opens a chosen app's store page. createViewModel builds
 * MoreAppViewModel around a data source from ApiFactory. onCreate then wires the toolbar, the
 * adapter, swipe refresh and a scroll listener that asks the model for more pages, and it observes
 * the model's item, load, error and page states. A row click comes back through onAppClick, which
 * tries the market scheme before the web store URL.
 */
package com.fenmeto.core.ui.moreapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.fenmeto.gachagame.R;

import api.MoreAppDataSource;

import app.ui2.BaseBindingActivity;

import app.coloring.databinding.MoreAppBinding;

import model.AppItem;

import moreappcallbacks.AppClickHandler;
import moreappcallbacks.ErrorObserver;
import moreappcallbacks.LoadingObserver;
import moreappcallbacks.SwipeRefreshHandler;

import app.ui.BaseViewModel;

import app.network.ApiFactory;

import paging.PaginationListener;
import paging.PaginationScrollListener;

public class MoreAppActivity extends BaseBindingActivity implements
        MoreAppItemViewModel.OnAppClickListener,
        PaginationListener {

    public MoreAppBinding binding;
    public MoreAppAdapter adapter;
    public MoreAppViewModel viewModel;
    public PaginationScrollListener scrollListener;

    @Override
    public BaseViewModel createViewModel() {
        // The factory holds the data source and is used only when the store has no model under the
        // key below.
        MoreAppViewModel.MoreAppViewModelFactory factory = new MoreAppViewModel.MoreAppViewModelFactory(ApiFactory.create("https://service.example", getPackageName(), MoreAppDataSource.class));
        ViewModelStore store = getViewModelStore();
        String canonicalName = MoreAppViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<MoreAppViewModel> modelClass = MoreAppViewModel.class;
        // This key has the same form ViewModelProvider.get(Class) builds, so a get by class in
        // this activity would return this same instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // An existing model is reused across recreation, so its first page load is not repeated.
        // Any model already held under the key has onCleared() called on it before it is dropped.
        // onCreate calls viewModel right after super.onCreate, so this field must be set by then.
        return viewModel = new ViewModelProvider(store, factory).get(key, modelClass);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_app;
    }

    @Override
    public void onAppClick(View view, AppItem app) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + app.getPackageId())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id="
                            + app.getPackageId())));
        }
    }

    @Override
    public void onLoadMore() {
        viewModel.loadNextPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // super.binding is cast to MoreAppBinding, so it must come from activity_more_app.
        binding = (MoreAppBinding) super.binding;
        getDelegate().setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // This activity is the row click listener, and AppClickHandler goes in as the adapter's
        // retry click listener.
        adapter = new MoreAppAdapter(this, new AppClickHandler(this));

        viewModel.setView(this);

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshHandler(this));

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        // The scroll listener gets this activity as its PaginationListener, which is how
        // onLoadMore reaches viewModel.loadNextPage.
        scrollListener = new PaginationScrollListener(binding.recyclerView, this);
        binding.recyclerView.addOnScrollListener(scrollListener);

        // These are observed with this activity as lifecycle owner, so updates reach the adapter
        // and the observers only while it is active.
        viewModel.items.observe(this, adapter::setItems);
        viewModel.loadState.observe(this, adapter::setLoadState);
        viewModel.errorState.observe(this, new ErrorObserver(this));
        viewModel.pageState.observe(this, new LoadingObserver(this));

    }

}
