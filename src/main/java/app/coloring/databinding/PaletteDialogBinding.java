/*
 * Binds the palette dialog layout while storing no variables: mapBindings fills four slots, the
 * root LinearLayout in slot 0 becomes listLayout, and the three mapped IDs fill the name, list and
 * shadow fields before one rebind clears the pending flag.
 */
package app.coloring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmeto.gachagame.R;

public class PaletteDialogBinding extends PaletteDialogBaseBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long pendingFlags = -1L;

   static {
      // Slots 1 to 3 go to the name text, list and shadow, which the private constructor casts by
      // these numbers.
      viewIdMap.put(R.id.tv_palette_name, 1);
      viewIdMap.put(R.id.rv_hexa, 2);
      viewIdMap.put(R.id.shadow, 3);
   }

   public PaletteDialogBinding(final DataBindingComponent bindingComponent, final View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, viewIdMap));
   }

   private PaletteDialogBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      super(
         bindingComponent,
         root,
         0,
         (LinearLayout) bindings[0],
         (RecyclerView) bindings[2],
         (View) bindings[3],
         (TextView) bindings[1]
      );
      // Slot 0 is the root layout itself; its tag is reset once the slot has been read.
      this.listLayout.setTag(null);
      root.setTag(com.fenmeto.gachagame.R.id.dataBinding, this);
      // A single pending bit keeps hasPendingBindings true until executeBindings runs.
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
      return true;
   }
}
