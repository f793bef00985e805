package app.work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.Utils;
import app.coloring.databinding.FragmentWorkBinding;
import app.image.AdUtils;
import app.ui.BaseViewModel;
import app.ui.FooterAdapter;
import app.ui2.BaseBindingFragment;
import app.ui2.SlowSmoothScroller;

import com.fenmeto.core.ui.paint.PaintActivity;

import disposables.CompositeDisposable;

import eventbus.EventBus;
import eventbus.Subscribe;

import events.HelperEvent;

import flowables.Flowable;

import functions.Action;
import functions.Consumer;

import model.Page;
import model.PageOptions;
import model.PageWithOptions;

import org.greenrobot.eventbus.ThreadMode;

import rxhelpers.RequestMax;

import rxinternal.EmptyFunctions;

import subscribers.LambdaSubscriber;

import support.Strings;

public class WorkFragment extends BaseBindingFragment implements WorkItemClick.OnItemClickListener {
    public static final int DEFAULT_ID = 0;
    public WorkViewModel viewModel6;
    public FragmentWorkBinding binding8;
    public GridLayoutManager layoutManager;
    public WorkAdapter adapter;
    public FooterAdapter buttonAdapter;
    public ConcatAdapter concatAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        // Registered on attach and unregistered in onDetach, so events arrive only while attached.
        EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelperEvent(HelperEvent event) {
        // Only event type 1 is handled, by smooth-scrolling back to the first item. Other types
        // are ignored.
        if (event.type == 1) {
            RecyclerView view = ((FragmentWorkBinding) binding).recyclerView;
            SlowSmoothScroller scroller = new SlowSmoothScroller(this, hostContext);
            scroller.mTargetPosition = 0;
            RecyclerView.LayoutManager manager = view.getLayoutManager();
            // Before a layout manager is set there is nothing to scroll.
            if (manager != null) {
                manager.startSmoothScroll(scroller);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel6 must already be assigned here. createViewModel is the only place shown that
        // assigns it.
        viewModel6.setView(this);
        Context context = requireContext();
        layoutManager = new GridLayoutManager(context, Utils.getSpanCount(context));
        adapter = new WorkAdapter(this);
        FooterAdapter footerAdapter = new FooterAdapter(new ClickListener(this, 0));
        buttonAdapter = footerAdapter;
        // The footer comes after every list item. getSpanSize relies on it being the last
        // position.
        concatAdapter = adapter.withLoadStateFooter(footerAdapter);
        viewModel6.setView(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.setVariable(1, viewModel);
        binding.executePendingBindings();
        binding8 = (FragmentWorkBinding) binding;
        // Without this, the footer and the 999-type items would take a single cell of the grid.
        layoutManager.mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer and items of view type 999 take the whole row.
                boolean isFooter = position == concatAdapter.getItemCount() - 1 && buttonAdapter.getItemCount() > 0;
                return isFooter || adapter.getItemViewType(position) == 999
                        ? Utils.getSpanCount(requireContext()) : 1;
            }
        };
        // Item changes are taken not to change the RecyclerView's own size, so it skips
        // re-measuring itself.
        binding8.recyclerView.setHasFixedSize(true);
        binding8.recyclerView.setLayoutManager(layoutManager);
        binding8.recyclerView.setAdapter(concatAdapter);
        // Each load-state change goes through FragmentStateCallback to handleRefreshResult.
        adapter.addLoadStateListener(new FragmentStateCallback(this));

        WorkViewModel workViewModel = viewModel6;
        CompositeDisposable disposables = workViewModel.disposables;
        Flowable flowable = workViewModel.imageState;
        ResultConsumer consumer = new ResultConsumer(this);
        Consumer onError = EmptyFunctions.ON_ERROR_MISSING;
        Action onComplete = EmptyFunctions.EMPTY_ACTION;
        // Requests an unbounded number of items, so paging data is never held back for lack of
        // demand.
        RequestMax onSubscribe = RequestMax.INSTANCE;
        LambdaSubscriber subscriber = new LambdaSubscriber<>(consumer, onError, onComplete, onSubscribe);
        flowable.subscribe(subscriber);
        // The subscription belongs to the view model's disposables and is disposed along with
        // them.
        disposables.add(subscriber);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onItemClick(View view, Page item) {
        // Only the id and path are copied into the options.
        PageOptions options = new PageOptions();
        options.id = item.id;
        options.path = item.path;
        PageWithOptions page = new PageWithOptions();
        page.options = options;
        page.page = item;
        Intent intent = new Intent(hostContext, PaintActivity.class);
        // The key "pageWithOptions" must match the key PaintActivity reads.
        intent.putExtra("pageWithOptions", page);
        startActivity(intent);
        // The interstitial check runs after the paint screen has been started.
        AdUtils.showInterstitialIfNeeded(requireActivity());
    }

    @Override
    public BaseViewModel createViewModel() {
        WorkViewModel.Factory factory = new WorkViewModel.Factory(requireActivity().getApplication());
        ViewModelStore store = getViewModelStore();
        String canonicalName = WorkViewModel.class.getCanonicalName();
        // Local and anonymous classes have no canonical name, so no key could be built for them.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<WorkViewModel> modelClass = WorkViewModel.class;
        // Same lookup as a view model provider with the default key.
        String key = Strings.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        ViewModel model = store.mMap.get(key);
        // An existing instance is reused, and a requery-aware factory is told about it.
        if (modelClass.isInstance(model)) {
            if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(model);
            }
        } else {
            model = (Object) factory instanceof ViewModelProvider.KeyedFactory
                    ? ((ViewModelProvider.KeyedFactory) (Object) factory).create(key, WorkViewModel.class)
                    : factory.create(WorkViewModel.class);
            // Any instance replaced under the same key is cleared so its resources are released.
            ViewModel previous = store.mMap.put(key, model);
            if (previous != null) {
                previous.onCleared();
            }
        }
        // Stores the model in viewModel6, which the rest of the fragment reads.
        return viewModel6 = (WorkViewModel) model;
    }

    @Override
    public int getLayoutId() {
        return com.fenmeto.gachagame.R.layout.fragment_work;
    }
}
