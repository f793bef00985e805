package app.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Used as the swipe-to-refresh listener, holding the fragment.
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public RefreshListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // Throws ClassCastException if this instance was not built with a HomeFragment.
        ((HomeFragment) this.target).adapter.refresh();
    }
}
