/*
 * Holds final references to a RecyclerView, a SwipeRefreshLayout, a MaterialToolbar and the root
 * RelativeLayout. It also holds the MoreAppViewModel, which MoreAppBindingImpl assigns in
 * setVariable and reads in executeBindings.
 */
package app.coloring.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenmeto.core.ui.moreapp.MoreAppViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class MoreAppBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final MaterialToolbar toolbar;

  public final RelativeLayout rootLayout;

  /**
   * Null until setVariable assigns it; a null view model binds as if loadingState were false.
   */
  public MoreAppViewModel mViewModel;

  public MoreAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, RelativeLayout rootLayout, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }
}
