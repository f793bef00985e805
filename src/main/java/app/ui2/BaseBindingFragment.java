package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.y_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import e1.d0_2;
import e1.o;

import java.util.Objects;

import app.ui.BaseViewModel;
import app.ui.ClickAdapter;
import app.ui.PagingAdapter;

import ob.e_2;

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
        // Stays null when the host does not implement FragmentHost.
        if (context instanceof FragmentHost) {
            this.listener = (FragmentHost) context;
        }
        // Stays null when the host is not a BaseBindingActivity.
        if (context instanceof BaseBindingActivity) {
            this.activity = (BaseBindingActivity<?, ?>) Objects.requireNonNull(context);
        }
    }

    @Override
    public void R(Bundle bundle) {
        super.R(bundle);
        // Turn on the options menu and invalidate it when the fragment is added and visible.
        if (!this.f0) {
            this.f0 = true;
            y_2 host = this.W;
            boolean z = false;
            if (!(host == null || !this.O)) {
                z = true;
            }
            if (z && !this.c0) {
                host.x();
            }
        }
        // Created here, before the view exists, so onViewCreated always has a view model to bind.
        this.viewModel = createViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), viewGroup, false);
        this.binding.setLifecycleOwner(L());
        return this.binding.I;
    }

    @Override
    public void U() {
        // Throws NullPointerException if the fragment was attached to a host that is not a
        // BaseBindingActivity.
        Objects.requireNonNull(this.activity);
        this.h0 = true;
    }

    @Override
    public void V() {
        // Drops both host references so neither outlives this call.
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.listener != null) {
            this.listener = null;
        }
        this.h0 = true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Uses the same variable id 1 as BaseBindingActivity, so both share one layout convention.
        this.binding.setVariable(1, this.viewModel);
        this.binding.k();
    }

    public e_2 handleRefreshResult(SwipeRefreshLayout swipeRefreshLayout, BaseViewModel<?, ?> baseViewModel, PagingAdapter<?, ?, ?> pagingAdapter, ClickAdapter clickAdapter, o loadState) {
        pagingAdapter.onLoadStatesChanged(loadState);
        // Loading flags are cleared only for a d0_2.c_2 state while the adapter reports a nonzero
        // d().
        if ((loadState.a instanceof d0_2.c_2) && pagingAdapter.d() != 0) {
            if (baseViewModel.loadingState.F) {
                baseViewModel.setLoading(false);
            }
            // Refreshing is stopped only when a layout is given and its G flag is set.
            if (swipeRefreshLayout != null && swipeRefreshLayout.G) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else if (loadState.a instanceof d0_2.a_2) {
            // A new a_2 wrapping a bare Throwable is passed on, so the original error's detail
            // does not reach clickAdapter.
            clickAdapter.v(new d0_2.a_2(new Throwable()));
        }
        // Always returns null.
        return null;
    }
}
