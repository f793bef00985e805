/*
 * Binds the reward dialog layout while storing no variables: mapBindings fills three slots, the
 * private constructor casts the earned and award texts from slots 1 and 2, tags the root, and
 * requests a rebind that only clears the pending flag.
 */
package app.coloring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.fenmeto.gachagame.R;

public class RewardDialogBinding extends RewardDialogBaseBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long pendingFlags = -1L;

   static {
      // Slot numbers for the two texts; slot 0 is the root ScrollView.
      viewIdMap.put(R.id.earned_text, 1);
      viewIdMap.put(R.id.get_award, 2);
   }

   public RewardDialogBinding(final DataBindingComponent bindingComponent, final View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, viewIdMap));
   }

   private RewardDialogBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      super(
         bindingComponent,
         root,
         0,
         (AppCompatTextView) bindings[1],
         (TextView) bindings[2]
      );
      ((ScrollView) bindings[0]).setTag(null);
      // Stores this binding on its root view so it can be found from that view.
      root.setTag(com.fenmeto.gachagame.R.id.dataBinding, this);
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
      // No variables or observed fields exist, so a pass has nothing to write.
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
