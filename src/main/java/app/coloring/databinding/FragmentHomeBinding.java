/*
 * Binds the home fragment layout. The root refresh view is found by its tag and the list by its
 * id, and the view model is held after setVariable. pendingFlags records what changed: the
 * constructor marks the first bind and setVariable marks the view model. executeBindings clears
 * every bit without touching any view.
 */
package app.coloring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenmeto.gachagame.R;

import app.home.HomeViewModel;

/**
 * Binding of fragment_home: the pull-to-refresh root around the grid of pages. Variable 1 is the
 * view model; the layout binds nothing from it.
 */
public class FragmentHomeBinding extends ViewDataBinding {
   /**
    * Maps only the list's id, to slot 1. The root takes slot 0 through its tag.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public final SwipeRefreshLayout swipeRefreshLayout;
   public final RecyclerView recyclerView;
   public HomeViewModel mViewModel;
   // bit 0: viewModel, bit 1: initial binding
   public long pendingFlags = -1L;

   static {
      viewIdMap.put(R.id.rv, 1);
   }

   public FragmentHomeBinding(final DataBindingComponent bindingComponent, final View root) {
      // Two slots: 0 is the tagged root, 1 the list.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, viewIdMap));
   }

   private FragmentHomeBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      super(bindingComponent, root, 0);
      this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
      // The tag was needed only to find the view while mapping, so it is cleared once found.
      this.swipeRefreshLayout.setTag(null);
      this.recyclerView = (RecyclerView) bindings[1];
      // Lets the binding be found again from the root view.
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         // Only the first-bind bit, so the pass scheduled next has something pending.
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
         // Both bits are dropped together. Nothing in the layout reads the view model.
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
         this.mViewModel = (HomeViewModel) variable;
         synchronized (this) {
            this.pendingFlags |= 1L;
         }

         // Observers of this binding hear that property 1 changed before the pass is scheduled.
         this.notifyPropertyChanged(1);
         this.requestRebind();
      } else {
         // Any other id leaves the binding untouched.
         handled = false;
      }

      return handled;
   }
}
