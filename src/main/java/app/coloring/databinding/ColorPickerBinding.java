package app.coloring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmeto.gachagame.R;
import com.google.android.material.card.MaterialCardView;

import app.callback.ClickListenerImpl;
import app.picker.ColorPickerActions;
import app.picker.ColorPickerViewModel;
import app.ui.BaseViewModel;
import com.weldedor.photoview.ColourImageView;

/**
 * Binds the picker screen to a ColorPickerViewModel. Three observable flags drive visibility and
 * the rate card colour. Seven click callbacks route to the view model's view.
 */
public class ColorPickerBinding extends GalleryBinding implements ClickListenerImpl.Listener {
   /**
    * Maps layout ids to slots 11 to 20 of the bindings array. Slots 0 to 10 are located by tag
    * instead.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public final ContentLoadingProgressBar progressBar;
   public final TextView nameText;
   public final Button actionButton;
   public final View.OnClickListener clickListener7;
   public final View.OnClickListener clickListener4;
   public final View.OnClickListener clickListener2;
   public final View.OnClickListener clickListener6;
   public final View.OnClickListener clickListener5;
   public final View.OnClickListener clickListener3;
   public final View.OnClickListener retryClickListener;
   public long pendingFlags = -1L;

   static {
      viewIdMap.put(R.id.ib_back, 11);
      viewIdMap.put(R.id.ib_done, 12);
      viewIdMap.put(R.id.ll_bottom, 13);
      viewIdMap.put(R.id.iv_palette, 14);
      viewIdMap.put(R.id.iv_undo, 15);
      viewIdMap.put(R.id.rv_palettes, 16);
      viewIdMap.put(R.id.iv_pick_color, 17);
      viewIdMap.put(R.id.iv_reset, 18);
      viewIdMap.put(R.id.line, 19);
      viewIdMap.put(R.id.ads_container, 20);
   }

   public ColorPickerBinding(final DataBindingComponent bindingComponent, final View root) {
      // 21 is the bindings array length, one slot per view from 0 to 20. Every index cast in the
      // private constructor must stay below it.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 21, viewIdMap));
   }

   private ColorPickerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      // Argument 3 is the count of observable local fields. It must match the registration ids 0,
      // 1 and 2 used in executeBindings and onFieldChange.
      super(
         bindingComponent,
         root,
         3,
         (FrameLayout) bindings[20],
         (ImageButton) bindings[11],
         (MaterialCardView) bindings[5],
         (ImageButton) bindings[12],
         (MaterialCardView) bindings[6],
         (ColourImageView) bindings[4],
         (ImageButton) bindings[14],
         (MaterialCardView) bindings[7],
         (ImageButton) bindings[17],
         (MaterialCardView) bindings[9],
         (ImageButton) bindings[18],
         (MaterialCardView) bindings[10],
         (ImageButton) bindings[15],
         (MaterialCardView) bindings[8],
         (View) bindings[19],
         (ConstraintLayout) bindings[13],
         (ConstraintLayout) bindings[0],
         (RecyclerView) bindings[16]
      );
      // Clears the tags that mapBindings used to find these views, so the views end up untagged.
      this.photoCard.setTag(null);
      this.videoCard.setTag(null);
      this.photoView.setTag(null);
      this.shareCard.setTag(null);
      this.rateCard.setTag(null);
      this.moreCard.setTag(null);
      this.settingsCard.setTag(null);
      this.progressBar = (ContentLoadingProgressBar) bindings[1];
      this.progressBar.setTag(null);
      this.nameText = (TextView) bindings[2];
      this.nameText.setTag(null);
      this.actionButton = (Button) bindings[3];
      this.actionButton.setTag(null);
      this.emptyLayout.setTag(null);
      // Lets this binding be found again from its root view.
      root.setTag(com.fenmeto.gachagame.R.id.dataBinding, this);
      // Each callback id here must match a case in onClick. Id 1 is the retry button.
      this.clickListener7 = new ClickListenerImpl(this, 7);
      this.clickListener4 = new ClickListenerImpl(this, 4);
      this.clickListener2 = new ClickListenerImpl(this, 2);
      this.clickListener6 = new ClickListenerImpl(this, 6);
      this.clickListener5 = new ClickListenerImpl(this, 5);
      this.clickListener3 = new ClickListenerImpl(this, 3);
      this.retryClickListener = new ClickListenerImpl(this, 1);
      synchronized (this) {
         // 16 is the first-bind bit, and it is part of every mask in executeBindings. So the first
         // pass sets all click listeners and all three observable-driven properties.
         this.pendingFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.pendingFlags != 0L;
      }
   }

   /**
    * Reads and clears pendingFlags under the lock. A change that arrives mid-pass then sets bits
    * for the next pass instead of being lost.
    */
   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      // Flag bits: 1 nameShown, 2 rateSelected, 4 loading, 8 view model, 16 first bind
      ColorPickerViewModel model = this.viewModel;
      int photoVisibility = 0;
      int nameVisibility;
      int rateCardColor;
      int progressVisibility;
      // 31 is 1|2|4|8|16. Each later mask is one observable's bit plus 8 and 16, e.g. 25 = 1|8|16,
      // so a new view model or the first bind recomputes everything.
      if ((31L & dirtyFlags) != 0L) {
         long nameFlags = dirtyFlags & 25L;
         if (nameFlags != 0L) {
            ObservableBoolean nameShown;
            // A null model or a null observable reads as false. The name is hidden, the rate card
            // is white, the photo is shown and the progress bar is gone.
            if (model != null) {
               nameShown = model.nameShown;
            } else {
               nameShown = null;
            }

            // Registering again on every pass moves the listener to the new model's observable
            // when the view model is replaced. Id 0 is handled by case 0 in onFieldChange.
            this.updateRegistration(0, nameShown);
            boolean shown;
            if (nameShown != null) {
               shown = nameShown.get();
            } else {
               shown = false;
            }

            if (nameFlags != 0L) {
               dirtyFlags |= shown ? 1024L : 512L;
            }

            // 8 is View.GONE and 0 is View.VISIBLE. The same value is applied to both nameText and
            // actionButton.
            if (!shown) {
               nameVisibility = 8;
            } else {
               nameVisibility = 0;
            }
         } else {
            nameVisibility = 0;
         }

         long rateFlags = dirtyFlags & 26L;
         if (rateFlags != 0L) {
            ObservableBoolean rateSelected;
            if (model != null) {
               rateSelected = model.rateSelected;
            } else {
               rateSelected = null;
            }

            this.updateRegistration(1, rateSelected);
            boolean selected;
            if (rateSelected != null) {
               selected = rateSelected.get();
            } else {
               selected = false;
            }

            if (rateFlags != 0L) {
               dirtyFlags |= selected ? 64L : 32L;
            }

            if (selected) {
               rateCardColor = getColorFromResource(this.rateCard, com.fenmeto.gachagame.R.color.gray);
            } else {
               rateCardColor = getColorFromResource(this.rateCard, com.fenmeto.gachagame.R.color.white);
            }
         } else {
            rateCardColor = 0;
         }

         long loadingFlags = dirtyFlags & 28L;
         if (loadingFlags != 0L) {
            ObservableBoolean loading;
            if (model != null) {
               loading = model.loading;
            } else {
               loading = null;
            }

            this.updateRegistration(2, loading);
            boolean isLoading;
            if (loading != null) {
               isLoading = loading.get();
            } else {
               isLoading = false;
            }

            if (loadingFlags != 0L) {
               if (isLoading) {
                  dirtyFlags = dirtyFlags | 256L | 4096L;
               } else {
                  dirtyFlags = dirtyFlags | 128L | 2048L;
               }
            }

            // 4 is View.INVISIBLE, so the photo keeps its layout space while the progress bar
            // shows.
            photoVisibility = isLoading ? 4 : 0;
            progressVisibility = isLoading ? 0 : 8;
         } else {
            progressVisibility = 0;
         }
      } else {
         progressVisibility = 0;
         nameVisibility = 0;
         rateCardColor = 0;
      }

      // Listeners are set only on the first bind. They read viewModel at click time, so replacing
      // the model needs no new listeners.
      if ((16L & dirtyFlags) != 0L) {
         this.photoCard.setOnClickListener(this.clickListener2);
         this.videoCard.setOnClickListener(this.clickListener3);
         this.shareCard.setOnClickListener(this.clickListener4);
         this.rateCard.setOnClickListener(this.clickListener6);
         this.moreCard.setOnClickListener(this.clickListener7);
         this.settingsCard.setOnClickListener(this.clickListener5);
         this.actionButton.setOnClickListener(this.retryClickListener);
      }

      // Each write runs only when its own bit, the model bit or the first-bind bit is dirty.
      // Otherwise the default 0 values above are never applied.
      if ((28L & dirtyFlags) != 0L) {
         this.photoView.setVisibility(photoVisibility);
         this.progressBar.setVisibility(progressVisibility);
      }

      if ((26L & dirtyFlags) != 0L) {
         this.rateCard.setCardBackgroundColor(rateCardColor);
      }

      if ((25L & dirtyFlags) != 0L) {
         this.nameText.setVisibility(nameVisibility);
         this.actionButton.setVisibility(nameVisibility);
      }

   }

   /**
    * fieldId 0 is the whole-object change an ObservableBoolean reports from set. Returning true
    * marks the binding dirty so a rebind follows.
    */
   @Override
   public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
      switch(localFieldId) {
      case 0:
         ObservableBoolean nameShown = (ObservableBoolean) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.pendingFlags |= 1L;
            }

            return true;
         }
         break;
      case 1:
         ObservableBoolean rateSelected = (ObservableBoolean) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.pendingFlags |= 2L;
            }

            return true;
         }
         break;
      case 2:
         ObservableBoolean loading = (ObservableBoolean) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.pendingFlags |= 4L;
            }

            return true;
         }
      }

      return false;
   }

   /**
    * Only variable id 1, the view model, is accepted. Other ids return false.
    */
   @Override
   public boolean setVariable(final int variableId, final Object variable) {
      boolean handled = true;
      if (1 == variableId) {
         this.viewModel = (ColorPickerViewModel) variable;
         synchronized (this) {
            this.pendingFlags |= 8L;
         }

         // Bit 8 forces all three observables to be re-read and registered again on the next pass.
         this.notifyPropertyChanged(1);
         this.requestRebind();
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Callback ids come from the listeners built in the constructor. Every case does nothing while
    * viewModel is null.
    */
   @Override
   public final void onClick(int callbackId, View view) {
      BaseViewModel baseViewModel;
      switch(callbackId) {
      case 1:
         baseViewModel = this.viewModel;
         if (baseViewModel != null) {
            ((ColorPickerActions) baseViewModel.getView()).onRetryClickListener(view);
         }
         break;
      case 2:
         baseViewModel = this.viewModel;
         if (baseViewModel != null) {
            ((ColorPickerActions) baseViewModel.getView()).onPhotoClick();
         }
         break;
      case 3:
         baseViewModel = this.viewModel;
         if (baseViewModel != null) {
            ((ColorPickerActions) baseViewModel.getView()).onVideoClick();
         }
         break;
      case 4:
         baseViewModel = this.viewModel;
         if (baseViewModel != null) {
            ((ColorPickerActions) baseViewModel.getView()).onShareClick();
         }
         break;
      case 5:
         baseViewModel = this.viewModel;
         if (baseViewModel != null) {
            ((ColorPickerActions) baseViewModel.getView()).onSettingsClick();
         }
         break;
      case 6:
         // Flips rateSelected before notifying the view, so onRateToggled sees the new value. The
         // flip also sets bit 2 through onFieldChange, which recolours the rate card on the next
         // pass.
         ColorPickerViewModel pickerViewModel = this.viewModel;
         if (pickerViewModel != null) {
            ObservableBoolean rateSelected = pickerViewModel.rateSelected;
            rateSelected.set(!rateSelected.get());
            pickerViewModel.getView().onRateToggled();
         }
         break;
      case 7:
         baseViewModel = this.viewModel;
         if (baseViewModel != null) {
            ((ColorPickerActions) baseViewModel.getView()).onMoreClick();
         }
         break;
      default:
         break;
      }

   }
}
