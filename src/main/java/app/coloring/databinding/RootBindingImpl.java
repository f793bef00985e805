/*
 * Binds a layout whose only bound view is its root ConstraintLayout. It tags the root with itself
 * and marks one pending pass, and it declares no variables and observes no fields.
 */
package app.coloring.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.fenmeto.gachagame.R;

public class RootBindingImpl extends RootBinding  {
  public long mDirtyFlags = -1L;

  public RootBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 1 sizes the bindings array for the root view alone, at slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null));
  }

  private RootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed fields, so onFieldChange always returns false.
    super(bindingComponent, root, 0
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets the library find this binding again from its root view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Bit 0 is the initial pass, which requestRebind then schedules.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // There is nothing to bind; the pass only clears the pending flags, after which hasPendingBindings
    // returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
