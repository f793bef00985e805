/*
 * Binds one picture cell of the work list. The picture view goes to the base binding and the card
 * is kept here. One ClickListenerImpl routes card taps to onClick. setItem, called directly or
 * through setVariable with id 1, stores the item in the field inherited from the base binding, and
 * onClick reads it at tap time.
 */
package app.coloring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fenmeto.gachagame.R;
import com.google.android.material.card.MaterialCardView;

import app.callback.ClickListenerImpl;
import app.work.WorkItemClick;

/**
 * Picture cell whose card forwards clicks to the current item's listener. Bit 1 means the item
 * changed and bit 2 means first bind.
 */
public class WorkItemBinding extends PictureItemBaseBinding implements ClickListenerImpl.Listener {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public final MaterialCardView cardView;
   public final View.OnClickListener clickListener;
   public long pendingFlags = -1L;

   static {
      // Only slot 2 is found by id. Slots 0 (root) and 1 (card) are found by tag, which is why the
      // array length below is 3.
      viewIdMap.put(R.id.iv_picture, 2);
   }

   public WorkItemBinding(final DataBindingComponent bindingComponent, final View root) {
      // Three slots: the root and the card by their tags, the picture by its id.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, viewIdMap));
   }

   private WorkItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      super(
         bindingComponent,
         root,
         0,
         (ImageView) bindings[2]
      );
      ((ConstraintLayout) bindings[0]).setTag(null);
      // Kept so the first pass can attach the click listener to the card.
      this.cardView = (MaterialCardView) bindings[1];
      this.cardView.setTag(null);
      root.setTag(com.fenmeto.gachagame.R.id.dataBinding, this);
      // Source id 1, the only callback of this layout.
      this.clickListener = new ClickListenerImpl(this, 1);
      synchronized (this) {
         // Bit 2 makes the first pass attach the click listener. Item changes (bit 1) redraw
         // nothing, because the item is read at click time.
         this.pendingFlags = 2L;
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
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      if ((dirtyFlags & 2L) != 0L) {
         // The listener is set only once. Later item changes need no new listener, because the
         // listener reads the current item on each tap.
         this.cardView.setOnClickListener(this.clickListener);
      }

   }

   @Override
   public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
      // Nothing is observed, so field changes never mark the binding dirty.
      return false;
   }

   @Override
   public boolean setVariable(final int variableId, final Object variable) {
      boolean handled = true;
      if (1 == variableId) {
         // The cast is unchecked, so a value of another type throws ClassCastException here.
         this.setItem((WorkItemClick) variable);
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Storing the item is enough for clicks. The rebind it requests only clears flags unless the
    * first bind is still pending.
    */
   @Override
   public void setItem(final WorkItemClick item) {
      this.item = item;
      synchronized (this) {
         this.pendingFlags |= 1L;
      }

      // Observers of this binding hear of property 1 before the pass is scheduled.
      this.notifyPropertyChanged(1);
      this.requestRebind();
   }

   /**
    * The callback id is ignored because there is only one listener. A null item makes the click a
    * no-op; otherwise the item's listener receives the view and the wrapped item.
    */
   @Override
   public final void onClick(final int callbackId, View view) {
      WorkItemClick clickedItem = this.item;
      boolean hasItem;
      if (clickedItem != null) {
         hasItem = true;
      } else {
         hasItem = false;
      }

      if (hasItem) {
         // The listener receives the item the WorkItemClick wraps, not the WorkItemClick itself.
         clickedItem.listener.onItemClick(view, clickedItem.item);
      }

   }
}
