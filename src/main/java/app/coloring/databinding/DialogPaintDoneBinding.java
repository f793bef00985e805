/*
 * Binds the paint-done dialog layout. The constructor gathers its views into an eleven-slot array
 * and hands ten of them to the base binding in its parameter order. It then tags the root with
 * this binding and asks for a first pass. Nothing is bound from data, so pendingFlags is the only
 * state: the constructor sets it to 1, executeBindings clears it, and hasPendingBindings reads it.
 */
package app.coloring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;

import com.fenmeto.core.views.ButtonWithText;
import com.fenmeto.gachagame.R;

/**
 * Binding of dialog_paint_done, with no variables or observables. A binding pass only clears the
 * pending flag.
 */
public class DialogPaintDoneBinding extends GameDialogBaseBinding {
   /**
    * Maps each view id to the slot in the bindings array that the private constructor casts. A
    * slot number changed here must also change there.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Every bit is set until the constructor narrows it to 1. Any non-zero value means a pass is
    * pending.
    */
   public long pendingFlags = -1L;

   static {
      viewIdMap.put(R.id.btn_close, 1);
      viewIdMap.put(R.id.ads_container, 2);
      viewIdMap.put(R.id.iv_frame, 3);
      viewIdMap.put(R.id.iv_picture, 4);
      viewIdMap.put(R.id.progress_bar, 5);
      viewIdMap.put(R.id.btn_add_frame, 6);
      viewIdMap.put(R.id.btn_add_text, 7);
      viewIdMap.put(R.id.btn_finish, 8);
      viewIdMap.put(R.id.btn_save, 9);
      viewIdMap.put(R.id.btn_action, 10);
   }

   public DialogPaintDoneBinding(final DataBindingComponent bindingComponent, final View root) {
      // Eleven slots: 0 is the tagged root, and 1 to 10 come from viewIdMap.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, viewIdMap));
   }

   private DialogPaintDoneBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      // In the base constructor's order: the frame and text buttons, the frame view, close, the
      // picture, the progress bar, the picture's container and the three bottom buttons.
      super(
         bindingComponent,
         root,
         0,
         (ButtonWithText) bindings[6],
         (ButtonWithText) bindings[7],
         (ImageView) bindings[3],
         (Button) bindings[1],
         (ImageView) bindings[4],
         (ContentLoadingProgressBar) bindings[5],
         (FrameLayout) bindings[2],
         (ButtonWithText) bindings[8],
         (ButtonWithText) bindings[9],
         (ButtonWithText) bindings[10]
      );
      ((LinearLayout) bindings[0]).setTag(null);
      // Stores this binding on the root under the dataBinding key, so the binding can later be
      // found from the view.
      root.setTag(com.fenmeto.gachagame.R.id.dataBinding, this);
      synchronized (this) {
         // A single pending bit, so the pass that requestRebind schedules has something to clear.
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
         // There is nothing to write to the views, so a pass only marks the binding clean.
         this.pendingFlags = 0L;
      }
   }

   @Override
   public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
      // No observables are registered, so no field change can need a rebind.
      return false;
   }

   @Override
   public boolean setVariable(final int variableId, final Object variable) {
      // Returns true for any id, even though nothing is stored.
      return true;
   }
}
