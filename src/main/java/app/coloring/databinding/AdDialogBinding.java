/*
 * Binds the ad dialog layout while storing no variables: mapBindings locates views into a
 * four-slot array, the private constructor casts the slots into the base fields, tags the root and
 * requests one rebind, and executeBindings then only clears the pending flag.
 */
package app.coloring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.fenmeto.gachagame.R;

public class AdDialogBinding extends AdDialogBaseBinding {
   /**
    * Maps layout view IDs to their slots in the mapBindings array; slot 0 is the ScrollView cast
    * in the private constructor.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Starts with every bit set; the constructor narrows it to 1 and executeBindings clears it.
    */
   public long pendingFlags = -1L;

   static {
      viewIdMap.put(R.id.btn_close, 1);
      viewIdMap.put(R.id.error_message, 2);
      viewIdMap.put(R.id.btn_watch_ad, 3);
   }

   public AdDialogBinding(final DataBindingComponent bindingComponent, final View root) {
      // Four slots: the ScrollView in slot 0 plus the three mapped IDs.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, viewIdMap));
   }

   private AdDialogBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      super(
         bindingComponent,
         root,
         0,
         (ImageView) bindings[1],
         (AppCompatTextView) bindings[3],
         (TextView) bindings[2]
      );
      ((ScrollView) bindings[0]).setTag(null);
      // Lets the binding be recovered later from its root view.
      root.setTag(com.fenmeto.gachagame.R.id.dataBinding, this);
      // One pending bit keeps hasPendingBindings true until the requested rebind has run.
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
      // Returns true for any id without storing the value.
      return true;
   }
}
