/*
 * Finds the footer's root by its tag and the retry button by its id. The button is kept as
 * clickView for callers to attach a listener, and the binding registers itself on the root.
 * Nothing is bound from data, so a pass only sets pendingFlags back to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmeto.gachagame.R;

/**
 * Binding of item_load_state, the paged list's load-state footer: a message and the retry
 * button.
 */
public class ItemClickBinding extends ViewDataBinding {
   /**
    * Maps the retry button's id to slot 1. The root takes slot 0 through its tag.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public final View clickView;
   public long pendingFlags = -1L;

   static {
      viewIdMap.put(R.id.btn_retry, 1);
   }

   public ItemClickBinding(final DataBindingComponent bindingComponent, final View root) {
      // Two slots: 0 is the tagged root, 1 the retry button.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, viewIdMap));
   }

   private ItemClickBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      super(bindingComponent, root, 0);
      ((LinearLayout) bindings[0]).setTag(null);
      // Kept as a plain View, so only View methods such as setOnClickListener can be used on it
      // without a cast.
      this.clickView = (View) bindings[1];
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         // A single pending bit for the first pass to clear.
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
      // No observables are registered, so no change is handled.
      return false;
   }

   @Override
   public boolean setVariable(final int variableId, final Object variable) {
      // Accepts any id without storing it.
      return true;
   }
}
