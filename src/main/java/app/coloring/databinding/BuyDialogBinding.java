/*
 * Binds the buy dialog layout while storing no variables: mapBindings fills a three-slot array,
 * the private constructor casts slots 1 and 2 into the base fields, tags the root and requests a
 * rebind that only clears the pending flag.
 */
package app.coloring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.fenmeto.gachagame.R;

public class BuyDialogBinding extends BuyDialogBaseBinding {
   /**
    * Layout view IDs mapped to array slots 1 and 2; slot 0 is the ScrollView cast in the private
    * constructor.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long pendingFlags = -1L;

   static {
      viewIdMap.put(R.id.btn_close, 1);
      viewIdMap.put(R.id.btn_buy, 2);
   }

   public BuyDialogBinding(final DataBindingComponent bindingComponent, final View root) {
      // Three slots: the root ScrollView plus the two mapped IDs.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, viewIdMap));
   }

   private BuyDialogBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      super(
         bindingComponent,
         root,
         0,
         (AppCompatTextView) bindings[2],
         (ImageView) bindings[1]
      );
      ((ScrollView) bindings[0]).setTag(null);
      root.setTag(com.fenmeto.gachagame.R.id.dataBinding, this);
      synchronized (this) {
         // One pending bit keeps hasPendingBindings true until executeBindings runs.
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
      // Accepts any variable id and stores nothing.
      return true;
   }
}
