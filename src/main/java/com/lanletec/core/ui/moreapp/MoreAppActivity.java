/*
 * Lists app items in a scrolling view and opens a tapped item's link in the Play Store app after
 * logging the click to analytics. onCreate expects viewModel to be set already by createViewModel.
 * It then wires the toolbar, adapter, pull-to-refresh and scroll tracking. It binds the view
 * model's items, progress, error and state live data to the adapter, a toast and the refresh
 * spinner. unsubscribe submits a request that the view model holds as pending, then clears it.
 */
package com.lanletec.core.ui.moreapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import base.BaseViewModel;

import com.fenmeto.gachagame.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import databinding.ActivityMoreAppBinding;

import items.AppItem;

import scroll.ScrollCallback;
import scroll.ScrollTracker;

import viewmodel.MoreAppViewModel;

import zb.i_2;

public class MoreAppActivity extends BaseActivity
        implements MoreAppViewHolder.OnItemClickListener, ScrollCallback {
    public MoreAppViewModel viewModel;
    public MoreAppAdapter adapter;
    public ActivityMoreAppBinding binding;
    public ScrollTracker recyclerListener;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_more_app;
    }

    @Override
    public final BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this).get(MoreAppViewModel.class);
        return viewModel;
    }

    /**
     * Logs a click_ad_our event with the item's id as contentId, then starts a view intent for the
     * item's link.
     */
    @Override
    public final void onItemClick(View view, AppItem appItem) {
        Context context = view.getContext();
        String contentId = appItem.getId();

        Bundle bundle = new Bundle();
        bundle.putString("contentId", contentId);
        FirebaseAnalytics.getInstance(context).a(bundle, "click_ad_our");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(appItem.getLink()));
        // Restricts the intent to the Play Store package, so the link is handled by that app and
        // not by a browser.
        intent.setPackage("com.android.vending");
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // rootBinding comes from the base class and is cast to the binding generated for
        // activity_more_app, the layout that getLayoutResId returns.
        binding = (ActivityMoreAppBinding) rootBinding;
        // Toolbar
        getDelegate().setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.more_app));
            getSupportActionBar().n();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        adapter = new MoreAppAdapter(this);

        viewModel.observe(this);

        // Pulling down reloads the list through loadAds; the spinner stops only when the state
        // live data below emits false.
        binding.swipeRefresh.setOnRefreshListener(() -> viewModel.loadAds());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        recyclerListener = new ScrollTracker(binding.recyclerView, this);
        binding.recyclerView.addOnScrollListener(recyclerListener);

        // These observers are tied to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        viewModel.items.observe(this, adapter::setItems);
        viewModel.progress.observe(this, adapter::setLoading);
        viewModel.error.observe(this, error -> Toast.makeText(this, error, Toast.LENGTH_SHORT).show());
        viewModel.state.observe(this, state -> binding.swipeRefresh.setRefreshing(state));
    }

    /**
     * Does nothing with a null pending value and clears pending in every case, so a given pending
     * request is submitted at most once.
     */
    @Override
    public final void unsubscribe() {
        MoreAppViewModel viewModel = this.viewModel;
        hc.a_2 pending = viewModel.pending;
        if (pending != null) {
            bc.a_2 disposables = viewModel.disposables;
            // Run the pending request on a background scheduler and deliver on the main thread
            i_2 scheduler = rc.a_2.a;
            // A null scheduler fails here, before any wrapper is built or any observer is
            // subscribed.
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            hc.c_2 subscribed = new hc.c_2(pending, scheduler);
            ac.c_2 mainThread = ac.a_2.a();
            zb.a_2 observed = new hc.b_2(subscribed, mainThread);
            gc.b_2 observer = new gc.b_2();
            observed.a(observer);
            // The subscribed observer is passed to the view model's disposables container.
            disposables.c(observer);
        }
        viewModel.pending = null;
    }
}
