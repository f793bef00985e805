/*
 * Binds one more-apps row. setViewModel stores the row's view model and marks it dirty.
 * onFieldChange marks the position or the app dirty when one of the two registered observables
 * changes. executeBindings takes the dirty bits once, registers the current view model's
 * observables again, and writes only the texts whose inputs changed. A single ClickListenerImpl,
 * created in the constructor and attached on the first pass, sends row taps to onClick.
 */
package app.coloring.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenmeto.core.ui.moreapp.MoreAppItemViewModel;
import com.fenmeto.gachagame.R;

import app.callback.ClickListenerImpl;
import model.AppItem;

/**
 * Binding of item_game_ad, one row of the more-apps list: the row's number and the app's package
 * id, from the row's view model; a tap goes to the view model's click listener.
 */
public class ItemGameAdBinding extends ViewDataBinding implements ClickListenerImpl.Listener {
   public final LinearLayout rowLayout;
   public final TextView positionText;
   public final TextView nameText;
   public final View.OnClickListener clickListener;
   public MoreAppItemViewModel mViewModel;
   // bit 0: viewModel.observablePosition, bit 1: viewModel.observableApp, bit 2: viewModel,
   // bit 3: initial binding
   public long pendingFlags = -1L;

   public ItemGameAdBinding(final DataBindingComponent bindingComponent, final View root) {
      // Three slots: 0 is the tagged root, 1 and 2 the tagged texts.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null));
   }

   private ItemGameAdBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      // Two observed fields: observablePosition (local id 0) and observableApp (local id 1).
      super(bindingComponent, root, 2);
      this.rowLayout = (LinearLayout) bindings[0];
      this.rowLayout.setTag(null);
      this.positionText = (TextView) bindings[1];
      this.positionText.setTag(null);
      this.nameText = (TextView) bindings[2];
      this.nameText.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Source id 1. onClick never reads the id, because the row has only one clickable view.
      this.clickListener = new ClickListenerImpl(this, 1);
      synchronized (this) {
         // Only the first-bind bit. Every mask in executeBindings includes it, so the first pass
         // attaches the listener and reads both fields.
         this.pendingFlags = 8L;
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
   public boolean setVariable(final int variableId, final Object variable) {
      boolean handled = true;
      if (1 == variableId) {
         // The cast is unchecked, so a value of another type throws ClassCastException.
         this.setViewModel((MoreAppItemViewModel) variable);
      } else {
         handled = false;
      }

      return handled;
   }

   public void setViewModel(final MoreAppItemViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized (this) {
         // Bit 4 is in both masks 13 and 14, so a new view model makes the next pass read both
         // fields again.
         this.pendingFlags |= 4L;
      }

      this.notifyPropertyChanged(1);
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
      // Only id 0, meaning the whole field changed, is handled. Changes to other properties of the
      // observables are ignored.
      if (fieldId != 0) {
         return false;
      }
      switch (localFieldId) {
      // Local id 0 is observablePosition, registered in executeBindings.
      case 0:
         synchronized (this) {
            this.pendingFlags |= 1L;
         }

         return true;
      // Local id 1 is observableApp.
      case 1:
         synchronized (this) {
            this.pendingFlags |= 2L;
         }

         return true;
      default:
         return false;
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // The bits are taken and cleared under the lock. A change that arrives during the pass
         // then sets a fresh bit and gets a pass of its own.
         dirtyFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      // Example: a later change to observableApp alone sets bit 2. Only mask 14 contains bit 2, so
      // only the name text is rewritten and the position text is left as it is.
      MoreAppItemViewModel viewModel = this.mViewModel;
      String position = null;
      String packageId = null;
      // 13 is 1|4|8: the position, a new view model or the first bind.
      if ((dirtyFlags & 13L) != 0L) {
         ObservableField<String> observablePosition = viewModel != null ? viewModel.observablePosition : null;
         // Registering null removes the listener from the old field, so a reused row stops hearing
         // the previous view model.
         this.updateRegistration(0, observablePosition);
         if (observablePosition != null) {
            position = observablePosition.get();
         }
      }

      // 14 is 2|4|8: the app, a new view model or the first bind.
      if ((dirtyFlags & 14L) != 0L) {
         ObservableField<AppItem> observableApp = viewModel != null ? viewModel.observableApp : null;
         this.updateRegistration(1, observableApp);
         // An unset field or app leaves packageId null, and setText then clears the name text.
         AppItem app = observableApp != null ? observableApp.get() : null;
         if (app != null) {
            packageId = app.getPackageId();
         }
      }

      // The listener is set on the first bind; it reads mViewModel at click time.
      if ((dirtyFlags & 8L) != 0L) {
         this.rowLayout.setOnClickListener(this.clickListener);
      }

      if ((dirtyFlags & 13L) != 0L) {
         // A null position also clears the text, for example when no view model is set.
         TextViewBindingAdapter.setText(this.positionText, position);
      }

      if ((dirtyFlags & 14L) != 0L) {
         TextViewBindingAdapter.setText(this.nameText, packageId);
      }
   }

   /**
    * A tap on the row hands the row's app to the view model's listener; nothing happens while no
    * view model or listener is set.
    */
   @Override
   public final void onClick(final int callbackId, View view) {
      // Reads the view model at tap time, so a row rebound to another view model reports its new
      // app.
      MoreAppItemViewModel viewModel = this.mViewModel;
      if (viewModel != null && viewModel.clickListener != null) {
         viewModel.clickListener.onAppClick(view, viewModel.app);
      }
   }
}
