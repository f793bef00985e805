/*
 * Binds a MainViewModel to its layout: titleView shows numDiamonds as plain digits, and
 * pagesCountView shows a formatted string built from numPagesWorked and numPages and is hidden
 * when numPages is 0. Clicks on titleView go to onDiamondClick on the object returned by the view
 * model's getView. setVariable and the three onChange methods set bits in mDirtyFlags;
 * executeBindings takes and clears them under the lock, then recomputes only the groups whose
 * masks match. The three ObservableInt fields are registered as local fields 0 to 2, so a change
 * to any of them marks its bit and triggers another pass.
 */
package app.coloring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickListenerImpl;
import com.fenmeto.core.ui.main.MainViewModel;
import com.fenmeto.gachagame.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainBindingImpl extends MainBinding implements ClickListenerImpl.Listener {
  /**
   * Maps the ids of views that are looked up by id to their slots in the bindings array that
   * mapBindings fills.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ads_container, 3);
    sViewsWithIds.put(R.id.line, 4);
    sViewsWithIds.put(R.id.root, 5);
    sViewsWithIds.put(R.id.container, 6);
    sViewsWithIds.put(R.id.nav_view, 7);
  }
  // bit 0: viewModel.numPagesWorked, bit 1: viewModel.numPages, bit 2: viewModel.numDiamonds,
  // bit 3: viewModel, bit 4: initial binding
  public long mDirtyFlags = -1L;

  /**
   * Bound view at slot 1, kept here because MainBinding has no field for it; executeBindings sets
   * its text and visibility.
   */
  public final AppCompatTextView pagesCountView;

  public final View.OnClickListener mCallback;

  public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 sizes the bindings array for slots 0 to 7, matching the highest index, 7, in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sViewsWithIds));
  }

  private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed fields: numPagesWorked, numPages and numDiamonds, local ids 0 to
    // 2 in onFieldChange.
    super(bindingComponent, root, 3
        , (FrameLayout) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (FrameLayout) bindings[6]
        , (View) bindings[4]
        , (BottomNavigationView) bindings[7]
        , (LinearLayout) bindings[5]
        );
    // Clears the marker tags that mapBindings used to locate these views.
    this.titleView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.pagesCountView = (AppCompatTextView) bindings[1];
    this.pagesCountView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.mCallback = new ClickListenerImpl(this, 1);
    synchronized(this) {
        // Only the initial bit is set, and it is part of every mask. The first pass therefore
        // computes every text and visibility and attaches the title click listener, even before a
        // view model is set.
        mDirtyFlags = 0x10L;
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
      // Replacing the view model sets bit 3, which is part of masks 0x1b and 0x1c, so both groups
      // reread their observables and move their registrations to the new model's fields.
      this.mViewModel = (MainViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x8L;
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
        return onChangeViewModelNumPagesWorked((ObservableInt) object, fieldId);
      case 1 :
        return onChangeViewModelNumPages((ObservableInt) object, fieldId);
      case 2 :
        return onChangeViewModelNumDiamonds((ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelNumPagesWorked(ObservableInt ViewModelNumPagesWorked, int fieldId) {
    // Only fieldId 0 marks the binding dirty; any other id returns false and requests no pass.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelNumPages(ObservableInt ViewModelNumPages, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelNumDiamonds(ObservableInt ViewModelNumDiamonds, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Because the flags are swapped under the lock, a change flagged while this pass runs stays
      // in mDirtyFlags and is handled by the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableInt viewModelNumPages = null;
    int viewModelNumPagesF = 0;
    ObservableInt viewModelNumPagesWorked = null;
    int viewModelNumPagesWorkedF = 0;
    int viewModelNumDiamondsF = 0;
    MainViewModel viewModel = mViewModel;
    String viewModelNumDiamondsStringFormatItemViewModelNumDiamondsF = null;
    String viewModelNumPagesWorkedStringFormatItemViewModelNumPagesWorkedFViewModelNumPagesF = null;
    int pagesCountViewAndroidVisibilityViewModelNumPagesFEqual0GoneViewVisible = 0;
    ObservableInt viewModelNumDiamonds = null;

    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x1b covers numPagesWorked, numPages, viewModel and the initial binding, which are the
        // inputs of the page-count text.
        if ((dirtyFlags & 0x1bL) != 0) {

            if (viewModel != null) {
                // read viewModel.numPagesWorked
                viewModelNumPagesWorked = viewModel.numPagesWorked;
                // read viewModel.numPages
                viewModelNumPages = viewModel.numPages;
            }
            // Registering both values even when they are null drops the listeners on a previous
            // view model's fields; a null view model leaves both counts at 0.
            updateRegistration(0, viewModelNumPagesWorked);
            updateRegistration(1, viewModelNumPages);

            if (viewModelNumPagesWorked != null) {
                // read viewModel.numPagesWorked.F
                viewModelNumPagesWorkedF = viewModelNumPagesWorked.get();
            }
            if (viewModelNumPages != null) {
                // read viewModel.numPages.F
                viewModelNumPagesF = viewModelNumPages.get();
            }

            // 0x1a leaves out numPagesWorked, so a change to that count alone updates the text but
            // not the visibility.
            if((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.numPages.F == 0
                boolean viewModelNumPagesFEqual0 = (viewModelNumPagesF) == (0);
                if(viewModelNumPagesFEqual0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // read viewModel.numPages.F == 0 ? View.GONE : View.VISIBLE
                pagesCountViewAndroidVisibilityViewModelNumPagesFEqual0GoneViewVisible = ((viewModelNumPagesFEqual0) ? (View.GONE) : (View.VISIBLE));
            }

            // For example, numPagesWorked 3 and numPages 10 pass Integer 3 and Integer 10 as the
            // format arguments of the string resource.
            viewModelNumPagesWorkedStringFormatItemViewModelNumPagesWorkedFViewModelNumPagesF = pagesCountView.getResources().getString(R.string.main_pages_count_with_worked, Integer.valueOf(viewModelNumPagesWorkedF), Integer.valueOf(viewModelNumPagesF));
        }
        // 0x1c means numDiamonds, viewModel or initial binding; a null view model shows 0
        // formatted by String.valueOf.
        if ((dirtyFlags & 0x1cL) != 0) {

            if (viewModel != null) {
                // read viewModel.numDiamonds
                viewModelNumDiamonds = viewModel.numDiamonds;
            }
            updateRegistration(2, viewModelNumDiamonds);

            if (viewModelNumDiamonds != null) {
                // read viewModel.numDiamonds.F
                viewModelNumDiamondsF = viewModelNumDiamonds.get();
            }

            viewModelNumDiamondsStringFormatItemViewModelNumDiamondsF = String.valueOf(viewModelNumDiamondsF);
        }
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // The same mCallback is attached on the initial pass only and stays on titleView for later
      // passes.
      this.titleView.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // For example, a diamond count of 25 becomes the text 25.
      TextViewBindingAdapter.setText(this.titleView, viewModelNumDiamondsStringFormatItemViewModelNumDiamondsF);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      TextViewBindingAdapter.setText(this.pagesCountView, viewModelNumPagesWorkedStringFormatItemViewModelNumPagesWorkedFViewModelNumPagesF);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // For example, numPages 0 gives View.GONE, while numPages 10 gives View.VISIBLE.
      this.pagesCountView.setVisibility(pagesCountViewAndroidVisibilityViewModelNumPagesFEqual0GoneViewVisible);
    }
  }

  /**
   * Handles clicks from mCallback; sourceId is not read, since titleView is the only source.
   */
  public final void onClick(int sourceId, View callbackArg_0) {
    // viewModel
    MainViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // Clicks do nothing until a view model is set.
    if (viewModelJavaLangObjectNull) {
        viewModel.getView().onDiamondClick(callbackArg_0);
    }
  }
}
