/*
 * Binds a MoreAppViewModel's loadingState to two views: while it is true, the
 * ContentLoadingProgressBar is visible and the SwipeRefreshLayout is gone, and while it is false,
 * the reverse. setVariable marks bit 1, and a change to the observed loadingState marks bit 0
 * through onFieldChange. executeBindings takes the flags under the lock and recomputes both
 * visibilities whenever any bit is set. The observable is registered as local field 0 and is
 * re-registered on each pass from the current view model.
 */
package app.coloring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenmeto.core.ui.moreapp.MoreAppViewModel;
import com.fenmeto.gachagame.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class MoreAppBindingImpl extends MoreAppBinding  {
  /**
   * Ids of views found by id; slots 3 to 5 hold the AppBarLayout, the toolbar and the RecyclerView
   * that are passed to the superclass.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appbarlayout, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.rv, 5);
  }
  /**
   * Progress bar from slot 2, shown while loading; slot 1 is the SwipeRefreshLayout stored as
   * refreshLayout.
   */
  public final ContentLoadingProgressBar mboundView1;
  // bit 0: viewModel.loadingState, bit 1: viewModel, bit 2: initial binding
  public long mDirtyFlags = -1L;

  public MoreAppBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 sizes the bindings array for slots 0 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
  }

  private MoreAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[3]
        , (RelativeLayout) bindings[0]
        , (RecyclerView) bindings[5]
        , (SwipeRefreshLayout) bindings[1]
        , (MaterialToolbar) bindings[4]
        );
    this.mboundView1 = (ContentLoadingProgressBar) bindings[2];
    this.mboundView1.setTag(null);
    this.rootLayout.setTag(null);
    this.refreshLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Only the initial bit is set; because executeBindings tests 0x7, the first pass shows the
        // refresh layout and hides the progress bar when no view model is set.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      this.mViewModel = (MoreAppViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(1);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoadingState((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelLoadingState(ObservableBoolean ViewModelLoadingState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock keeps any change that arrives during the pass
      // for the next pass.
      mDirtyFlags = 0;
    }
    ObservableBoolean viewModelLoadingState = null;
    MoreAppViewModel viewModel = mViewModel;
    boolean viewModelLoadingStateF = false;
    int viewModelLoadingStateFBooleanViewVisibleViewGONE = 0;
    int viewModelLoadingStateFBooleanViewGoneViewVisible = 0;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
            // read viewModel.loadingState
            viewModelLoadingState = viewModel.loadingState;
        }
        // Passing null here, when the view model or its field is null, removes the listener from a
        // previously registered observable.
        updateRegistration(0, viewModelLoadingState);

        if (viewModelLoadingState != null) {
            // read viewModel.loadingState.F
            viewModelLoadingStateF = viewModelLoadingState.get();
        }
        if (viewModelLoadingStateF) {
                dirtyFlags |= 0x10L | 0x40L;
        }
        else {
                dirtyFlags |= 0x8L | 0x20L;
        }

        // read viewModel.loadingState.F ? View.VISIBLE : View.GONE
        viewModelLoadingStateFBooleanViewVisibleViewGONE = viewModelLoadingStateF ? View.VISIBLE : View.GONE;

        // read viewModel.loadingState.F ? View.GONE : View.VISIBLE
        viewModelLoadingStateFBooleanViewGoneViewVisible = viewModelLoadingStateF ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.mboundView1.setVisibility(viewModelLoadingStateFBooleanViewVisibleViewGONE);
      // The two visibilities are always opposite: loadingState true gives VISIBLE for the progress
      // bar and GONE for the refresh layout, and false gives GONE and VISIBLE.
      this.refreshLayout.setVisibility(viewModelLoadingStateFBooleanViewGoneViewVisible);
    }
  }
}
