/*
 * A data binding with no variables, over a layout whose only mapped view is the root. The
 * constructor maps that one view, clears its tag, registers itself on the root under
 * R.id.dataBinding and requests a first rebind. pendingFlags holds the dirty state under the
 * object's lock: it is 1 after construction, and executeBindings sets it to 0, which is all a
 * rebind does here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmeto.gachagame.R;

/**
 * Binding of item_loading, the list footer shown while a page loads: the root only.
 */
public class ItemLoadingBinding extends ViewDataBinding {
   /**
    * The initial -1 marks every bit dirty until the constructor sets it; any nonzero value makes
    * hasPendingBindings report true.
    */
   public long pendingFlags = -1L;

   public ItemLoadingBinding(final DataBindingComponent bindingComponent, final View root) {
      // mapBindings fills one slot, the root, and is given no id map because no child view is
      // looked up.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null));
   }

   private ItemLoadingBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      super(bindingComponent, root, 0);
      ((FrameLayout) bindings[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         this.pendingFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.pendingFlags != 0L;
      }
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         this.pendingFlags = 0L;
      }
   }

   @Override
   public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(final int variableId, final Object variable) {
      // Returns true for any id without storing anything, so no variable is ever reported as
      // unknown to this binding.
      return true;
   }
}
