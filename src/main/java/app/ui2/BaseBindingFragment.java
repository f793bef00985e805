/*
 * Base fragment for data-bound screens. onAttach records the host as FragmentHost and as
 * BaseBindingActivity, onCreate builds the view model and onCreateView inflates the binding.
 * onViewCreated hands the view model to the binding, and onDetach drops the host references.
 * handleRefreshResult feeds paging load states to an adapter, clears loading indicators once items
 * arrive and reports refresh errors.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import java.util.Objects;

import app.ui.BaseViewModel;
import app.ui.ClickAdapter;
import app.ui.PagingAdapter;

import app.host.FragmentHost;

public abstract class BaseBindingFragment<VDB extends ViewDataBinding, VM extends BaseViewModel<?, ?>> extends Fragment {
    public BaseBindingActivity<?, ?> activity;
    public VDB binding;
    public FragmentHost listener;
    public VM viewModel;

    public abstract VM createViewModel();

    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each role is checked on its own, so a host may fill either field, both or neither; a
        // field left unset stays null.
        if (context instanceof FragmentHost) {
            this.listener = (FragmentHost) context;
        }
        if (context instanceof BaseBindingActivity) {
            this.activity = (BaseBindingActivity<?, ?>) Objects.requireNonNull(context);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Turn on the options menu and invalidate it when the fragment is added and visible.
        setHasOptionsMenu(true);
        // Built in onCreate, which runs before onCreateView, so the view model exists by the time
        // onViewCreated binds it.
        this.viewModel = createViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), viewGroup, false);
        // Uses the view's lifecycle rather than the fragment's, so bound observers stop when the
        // view is destroyed while the fragment stays alive.
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Throws NullPointerException when onAttach recorded no BaseBindingActivity host.
        Objects.requireNonNull(this.activity);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.listener != null) {
            this.listener = null;
        }
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Runs after onCreateView has set binding; executePendingBindings then applies the view
        // model immediately.
        this.binding.setVariable(1, this.viewModel);
        this.binding.executePendingBindings();
    }

    /**
     * Any load state other than the two handled below, such as Loading, only reaches the paging
     * adapter.
     */
    public Object handleRefreshResult(SwipeRefreshLayout swipeRefreshLayout, BaseViewModel<?, ?> baseViewModel, PagingAdapter<?, ?, ?> pagingAdapter, ClickAdapter clickAdapter, CombinedLoadStates loadState) {
        // The paging adapter receives every load state before the cases below are checked.
        pagingAdapter.applyLoadState(loadState);
        // Loading flags are cleared only for a NotLoading refresh while the adapter reports a nonzero
        // item count.
        if ((loadState.getRefresh() instanceof LoadState.NotLoading) && pagingAdapter.getItemCount() != 0) {
            if (baseViewModel.loadingState.get()) {
                baseViewModel.setLoading(false);
            }
            // Refreshing is stopped only when a layout is given and it is refreshing.
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else if (loadState.getRefresh() instanceof LoadState.Error) {
            // A new Error wrapping a bare Throwable is passed on, so the original error's detail
            // does not reach clickAdapter.
            clickAdapter.setLoadState(new LoadState.Error(new Throwable()));
        }
        // Always returns null, so callers get no value from it.
        return null;
    }
}
