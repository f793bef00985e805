/*
 * Binds the work fragment layout. The root frame is found by its tag and the list by its id, and
 * the view model is held after setVariable. The constructor sets the first-bind bit and
 * setVariable sets the view-model bit. executeBindings clears both without writing to any view.
 */
package app.coloring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmeto.gachagame.R;

import app.work.WorkViewModel;

/**
 * Binding of fragment_work: the list of worked pages. Variable 1 is the view model; the layout
 * binds nothing from it.
 */
public class FragmentWorkBinding extends ViewDataBinding {
   /**
    * Maps only the list's id, to slot 1. The root frame takes slot 0 through its tag.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public final RecyclerView recyclerView;
   public WorkViewModel mViewModel;
   // bit 0: viewModel, bit 1: initial binding
   public long pendingFlags = -1L;

   static {
      viewIdMap.put(R.id.rv, 1);
   }

   public FragmentWorkBinding(final DataBindingComponent bindingComponent, final View root) {
      // Two slots: 0 is the tagged root, 1 the list.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, viewIdMap));
   }

   private FragmentWorkBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      super(bindingComponent, root, 0);
      ((FrameLayout) bindings[0]).setTag(null);
      // Kept for the fragment to set up; the binding itself gives the list nothing.
      this.recyclerView = (RecyclerView) bindings[1];
      // Lets the binding be found again from the root view.
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         // The first-bind bit only.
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
      synchronized (this) {
         this.pendingFlags = 0L;
      }
   }

   @Override
   public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
      return false;
   }

   /**
    * Only variable id 1, the view model, is accepted. Other ids return false.
    */
   @Override
   public boolean setVariable(final int variableId, final Object variable) {
      boolean handled = true;
      if (1 == variableId) {
         // The cast is unchecked, so a value of another type throws ClassCastException here.
         this.mViewModel = (WorkViewModel) variable;
         synchronized (this) {
            this.pendingFlags |= 1L;
         }

         // Observers of this binding hear of property 1 before the pass is scheduled.
         this.notifyPropertyChanged(1);
         this.requestRebind();
      } else {
         // Other ids are rejected and leave the stored view model as it was.
         handled = false;
      }

      return handled;
   }
}
