/*
 * Home screen that lists pages in a grid fed by HomeViewModel's paging stream and reacts to taps,
 * pull-to-refresh, footer retry and scroll events. The adapter and its load-state footer are built
 * once in onCreate and joined into a ConcatAdapter. Each created view gets a new layout manager,
 * load-state listener and subscription, and onDestroyView removes the listener and subscription
 * again. Bought pages open the paint screen, others open BuyPageDialog with this fragment as
 * listener, and onDismiss shows a rewarded ad when the activity has one loaded. EventBus
 * registration lasts from onAttach to onDetach.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.RewardHandler;
import app.ads2.Utils;

import app.api.PageApi;

import app.coloring.databinding.FragmentHomeBinding;

import app.dialog.BuyPageDialog;
import app.dialog.EarnDiamondDialog;

import app.event.HelperEvent;

import app.image.AdUtils;

import app.model.PageOptions;
import app.model.PageWithOptions;

import app.network.ApiFactory;

import prefs.PrefsHelper;

import app.ui.BaseViewModel;
import app.ui.ClickAdapter;

import app.ui2.BaseBindingFragment;
import app.ui2.SlowSmoothScroller;

import com.fenmeto.core.ui.main.MainActivity;
import com.fenmeto.core.ui.main.AdCallback;
import com.fenmeto.core.ui.paint.PaintActivity;
import com.fenmeto.gachagame.R;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.internal.functions.Functions;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Flowable;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;

public class HomeFragment extends BaseBindingFragment implements CountListener, ItemState.ItemClickListener, BuyPageDialog.Listener, EarnDiamondDialog.Listener {
    public static final int INITIAL_INDEX = 0;
    public HomeAdapter adapter;
    public GridLayoutManager layoutManager;
    public ClickAdapter loadingAdapter;
    public androidx.recyclerview.widget.ConcatAdapter concatAdapter;
    public FragmentHomeBinding homeBinding;
    public HomeViewModel homeViewModel;
    /** The view's load-state listener and subscription to the pages, dropped with the view. */
    public ResultHandler resultHandler;
    public LambdaSubscriber subscription;

    @Override
    public void onAttach(Context context) {
        // Pairs with the unregister in onDetach.
        EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeViewModel.setView(this);
        adapter = new HomeAdapter(this);
        loadingAdapter = new ClickAdapter(new RetryClickListener(this));
        // withLoadStateFooter feeds the append load state to loadingAdapter and joins both into
        // one ConcatAdapter, which is the adapter set on the RecyclerView and the one the span
        // lookup counts.
        concatAdapter = adapter.withLoadStateFooter(loadingAdapter);
        homeViewModel.setView(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Puts the base fragment's view model into the layout before the binding is cast to
        // FragmentHomeBinding.
        binding.setVariable(1, viewModel);
        binding.executePendingBindings();
        homeBinding = (FragmentHomeBinding) binding;
        // A layout manager serves one RecyclerView, so each new view of this fragment gets its own.
        Context context = requireContext();
        layoutManager = new GridLayoutManager(context, Utils.getSpanCount(context));
        // The last position spans the whole row when the footer has items, and so does any
        // position where adapter.getItemViewType returns 999. With 3 spans such rows take 3 and other cells take
        // 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return ((position == concatAdapter.getItemCount() - 1 && loadingAdapter.getItemCount() > 0) || adapter.getItemViewType(position) == 999) ?  Utils.getSpanCount(requireContext()) : 1;
            }
        });
        // Pulling down calls adapter.refresh through RefreshListener, which makes the Pager start
        // over from a fresh paging source.
        homeBinding.swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        homeBinding.recyclerView.setHasFixedSize(true);
        homeBinding.recyclerView.setLayoutManager(layoutManager);
        homeBinding.recyclerView.setAdapter(concatAdapter);
        resultHandler = new ResultHandler(this);
        // ResultHandler reads homeBinding on every load-state change, so it is registered only
        // while a view exists.
        adapter.addLoadStateListener(resultHandler);
        CompositeDisposable disposables = homeViewModel.disposables;
        Flowable pages = homeViewModel.pages;
        ItemsObserver observer = new ItemsObserver(this);
        Objects.requireNonNull(pages);
        // These three match what Flowable.subscribe(Consumer) would use: errors go to
        // RxJavaPlugins as unhandled, and completion does nothing.
        Consumer onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        RequestMax onSubscribe = RequestMax.INSTANCE;
        // Requests items without limit. The subscription sits in the view model's disposables
        // until onDestroyView takes it out.
        LambdaSubscriber subscription = new LambdaSubscriber<>(observer, onError, onComplete, onSubscribe);
        pages.subscribe(subscription);
        // Because it sits in the view model's CompositeDisposable, clearing or disposing those
        // disposables also cancels this subscription.
        disposables.add(subscription);
        this.subscription = subscription;
    }

    @Override
    public void onDestroyView() {
        // The next view adds its own listener and subscription.
        adapter.removeLoadStateListener(resultHandler);
        // CompositeDisposable.remove also disposes the subscription it takes out, so the old view
        // stops receiving pages.
        homeViewModel.disposables.remove(subscription);
        super.onDestroyView();
    }

    @Override
    public void onCountChanged(Integer count) {
        System.out.println("count : " + count);
        // Persists the latest count under the numberOfPage key. requireContext throws if the
        // fragment is not attached.
        PrefsHelper.save(requireContext(), "numberOfPage", count);

    }

    @Override
    public void onItemClick(View view, PageWithOptions item) {
        PageOptions options = item.options;
        // A page with no options counts as not bought and goes to the purchase dialog.
        if (options != null && options.isBuy) {
            openPaintActivity(item);
        } else {
            Bundle arguments = new Bundle();
            // The page travels as a Serializable under pageWithOptions, the same key
            // openPaintActivity uses for its intent extra.
            arguments.putSerializable("pageWithOptions", item);
            BuyPageDialog dialog = new BuyPageDialog();
            dialog.setArguments(arguments);
            dialog.listener = this;
            dialog.show(getChildFragmentManager(), BuyPageDialog.TAG);
        }
    }

    @Override
    public void onDismiss() {
        // Assumes the host is MainActivity. The rewarded ad is shown only when one is loaded.
        MainActivity main = (MainActivity) activity;
        RewardedAd ad = main.rewardedAd;
        if (ad != null) {
            // AdCallback receives the full-screen events, and RewardHandler receives the earned
            // reward.
            ad.setFullScreenContentCallback(new AdCallback(main));
            main.rewardedAd.show(main, new RewardHandler(main));
        }
    }

    /**
     * EventBus delivers this on the main thread. Type 0 scrolls the grid smoothly back to position
     * 0, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelperEvent(HelperEvent event) {
        if (event.type == 0) {
            RecyclerView recyclerView = ((FragmentHomeBinding) binding).recyclerView;
            SlowSmoothScroller smoothScroller = new SlowSmoothScroller(this, activity);
            smoothScroller.setTargetPosition(0);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.startSmoothScroll(smoothScroller);
            }
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        // A factory, and with it a new PageApi, is built on every call, but the provider uses it
        // only when the store holds no HomeViewModel yet.
        HomeViewModel.HomeViewModelFactory factory = new HomeViewModel.HomeViewModelFactory(requireActivity().getApplication(), ApiFactory.create("https://pages.example", requireActivity().getPackageName(), PageApi.class));
        // Looks the view model up in the store and creates it with the factory when it is missing.
        ViewModelStore store = getViewModelStore();
        String canonicalName = HomeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key form that ViewModelProvider.get(Class) builds, so both lookups share one
        // instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // Also stores the result in homeViewModel, which onCreate and the listeners read.
        return homeViewModel = new ViewModelProvider(store, factory).get(key, HomeViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Starts PaintActivity with the page as an extra, then leaves it to AdUtils whether an
     * interstitial is shown.
     */
    public final void openPaintActivity(PageWithOptions page) {
        Intent intent = new Intent(requireActivity(), PaintActivity.class);
        intent.putExtra("pageWithOptions", page);
        startActivity(intent);
        AdUtils.showInterstitialIfNeeded(requireActivity());
    }
}
