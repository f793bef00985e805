/*
 * Shows the saved works in a grid fed by the paged flow of WorkViewModel. The adapters are built
 * once in onCreate and outlive the view. Each new view gets its own layout manager, load-state
 * listener and subscription, which onDestroyView removes again. From attach to detach the fragment
 * receives EventBus events so it can scroll to the top. Clicking a work opens PaintActivity with
 * that work's page and options.
 */
package app.work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.Utils;
import app.coloring.databinding.FragmentWorkBinding;
import app.image.AdUtils;
import app.ui.BaseViewModel;
import app.ui.ClickAdapter;
import app.ui2.BaseBindingFragment;
import app.ui2.SlowSmoothScroller;

import com.fenmeto.core.ui.paint.PaintActivity;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event.HelperEvent;

import io.reactivex.Flowable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import app.model.Page;
import app.model.PageOptions;
import app.model.PageWithOptions;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;

import io.reactivex.internal.functions.Functions;

import io.reactivex.internal.subscribers.LambdaSubscriber;

public class WorkFragment extends BaseBindingFragment implements WorkItemClick.OnItemClickListener {
    public static final int DEFAULT_ID = 0;
    public WorkViewModel workViewModel;
    public FragmentWorkBinding workBinding;
    public GridLayoutManager layoutManager;
    public WorkAdapter adapter;
    /**
     * Load-state footer whose click listener of kind 0 retries loading.
     */
    public ClickAdapter footerAdapter;
    public ConcatAdapter concatAdapter;
    /** The view's load-state listener and subscription to the works, dropped with the view. */
    public FragmentStateCallback stateCallback;
    public LambdaSubscriber subscriber;

    @Override
    public void onAttach(@NonNull Context context) {
        // Registration lasts from onAttach to onDetach, matching the unregister call there.
        EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelperEvent(HelperEvent event) {
        // Only events of type 1 scroll, smoothly and back to position 0; other types are ignored.
        if (event.type == 1) {
            RecyclerView view = ((FragmentWorkBinding) binding).recyclerView;
            SlowSmoothScroller scroller = new SlowSmoothScroller(this, activity);
            scroller.setTargetPosition(0);
            RecyclerView.LayoutManager manager = view.getLayoutManager();
            // Without a layout manager no scroll starts.
            if (manager != null) {
                manager.startSmoothScroll(scroller);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // workViewModel must already be assigned here: createViewModel, called from super.onCreate,
        // assigns it.
        workViewModel.setView(this);
        // The adapters are created here, not per view, so they and their loaded data survive view
        // recreation.
        adapter = new WorkAdapter(this);
        footerAdapter = new ClickAdapter(new ClickListener(this, 0));
        concatAdapter = adapter.withLoadStateFooter(footerAdapter);
        workViewModel.setView(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.setVariable(1, viewModel);
        binding.executePendingBindings();
        workBinding = (FragmentWorkBinding) binding;
        // A new view needs a new layout manager: one manager cannot serve two RecyclerViews.
        Context context = requireContext();
        layoutManager = new GridLayoutManager(context, Utils.getSpanCount(context));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer and items of view type 999 take the whole row.
                boolean isFooter = position == concatAdapter.getItemCount() - 1 && footerAdapter.getItemCount() > 0;
                return isFooter || adapter.getItemViewType(position) == 999
                        ? Utils.getSpanCount(requireContext()) : 1;
            }
        });
        // The RecyclerView's own size does not change with its adapter content.
        workBinding.recyclerView.setHasFixedSize(true);
        workBinding.recyclerView.setLayoutManager(layoutManager);
        workBinding.recyclerView.setAdapter(concatAdapter);
        stateCallback = new FragmentStateCallback(this);
        adapter.addLoadStateListener(stateCallback);

        CompositeDisposable disposables = workViewModel.disposables;
        Flowable flowable = workViewModel.pagingData;
        ResultConsumer consumer = new ResultConsumer(this);
        // With no error handler, errors go to RxJava's missing-handler path, and RequestMax asks
        // for unbounded demand.
        Consumer onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        RequestMax onSubscribe = RequestMax.INSTANCE;
        LambdaSubscriber subscriber = new LambdaSubscriber<>(consumer, onError, onComplete, onSubscribe);
        // pagingData is cached in the view model, so a new view's subscriber receives the latest
        // PagingData without a new query.
        flowable.subscribe(subscriber);
        // The subscription belongs to the view model's disposables until onDestroyView takes it
        // out.
        disposables.add(subscriber);
        this.subscriber = subscriber;
    }

    @Override
    public void onDestroyView() {
        // The next view adds its own listener and subscription.
        adapter.removeLoadStateListener(stateCallback);
        // Removing the subscriber from the CompositeDisposable also disposes it, ending updates
        // for this view.
        workViewModel.disposables.remove(subscriber);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onItemClick(View view, PageOptions item) {
        // Only the id, path and picture address are copied into the page.
        Page page = new Page();
        // Other Page fields keep their defaults.
        page.id = item.pageId;
        page.imageFilename = item.imageFilename;
        page.image = item.image;
        PageWithOptions pageWithOptions = new PageWithOptions();
        pageWithOptions.options = item;
        pageWithOptions.page = page;
        Intent intent = new Intent(activity, PaintActivity.class);
        intent.putExtra("pageWithOptions", pageWithOptions);
        startActivity(intent);
        // The interstitial check runs after the paint screen is started.
        AdUtils.showInterstitialIfNeeded(requireActivity());
    }

    @Override
    public BaseViewModel createViewModel() {
        // The factory needs the Application because WorkViewModel's constructor is private and
        // takes it.
        WorkViewModel.Factory factory = new WorkViewModel.Factory(requireActivity().getApplication());
        ViewModelStore store = getViewModelStore();
        // Same lookup as a view model provider with the default key: an existing instance is reused.
        // Stores the model in workViewModel, which the rest of the fragment reads.
        return workViewModel = new ViewModelProvider(store, factory).get(WorkViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return com.fenmeto.gachagame.R.layout.fragment_work;
    }
}
