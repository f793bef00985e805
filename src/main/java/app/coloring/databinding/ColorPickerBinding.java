/*
 * Binds the colour picker screen to a ColorPickerViewModel: three of its ObservableBoolean fields
 * drive error, loading and pick-mode visuals, and seven click listeners forward taps to the
 * model's view. Each change sets a bit in pendingFlags, through setVariable for a new model,
 * onFieldChange for an observed field, or the constructor for the first bind. executeBindings
 * snapshots and clears those bits, recomputes only the groups whose mask they touch and writes
 * just those views. It also re-registers each observed field it reads, which keeps onFieldChange
 * tied to the current model's fields.
 */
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
import app.picker.ColorPickerViewModel;
import com.weldedor.photoview.ColourImageView;

public class ColorPickerBinding extends GalleryBinding implements ClickListenerImpl.Listener {
   /**
    * Layout IDs mapped to slots 11 to 20; slots 0 to 10 hold the views whose tags the constructor
    * clears.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public final ContentLoadingProgressBar progressBar;
   public final TextView errorText;
   public final Button retryButton;
   /**
    * The digit in each name is the callback id its ClickListenerImpl passes to onClick;
    * retryClickListener uses id 1.
    */
   public final View.OnClickListener clickListener7;
   public final View.OnClickListener clickListener4;
   public final View.OnClickListener clickListener2;
   public final View.OnClickListener clickListener6;
   public final View.OnClickListener clickListener5;
   public final View.OnClickListener clickListener3;
   public final View.OnClickListener retryClickListener;
   /**
    * Every read and write holds this binding's lock, so bits set while a pass runs are kept for
    * the next one.
    */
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
      // 21 slots: indices 0 to 10 for the tagged views plus 11 to 20 from viewIdMap.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 21, viewIdMap));
   }

   private ColorPickerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      // 3 is the number of observed fields, matching registration slots 0 to 2 used for
      // errorState, pickColorMode and loading.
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
      this.backCard.setTag(null);
      this.doneCard.setTag(null);
      this.photoView.setTag(null);
      this.paletteCard.setTag(null);
      this.pickColorCard.setTag(null);
      this.resetCard.setTag(null);
      this.undoCard.setTag(null);
      this.progressBar = (ContentLoadingProgressBar) bindings[1];
      this.progressBar.setTag(null);
      this.errorText = (TextView) bindings[2];
      this.errorText.setTag(null);
      this.retryButton = (Button) bindings[3];
      this.retryButton.setTag(null);
      this.rootLayout.setTag(null);
      root.setTag(com.fenmeto.gachagame.R.id.dataBinding, this);
      this.clickListener7 = new ClickListenerImpl(this, 7);
      this.clickListener4 = new ClickListenerImpl(this, 4);
      this.clickListener2 = new ClickListenerImpl(this, 2);
      this.clickListener6 = new ClickListenerImpl(this, 6);
      this.clickListener5 = new ClickListenerImpl(this, 5);
      this.clickListener3 = new ClickListenerImpl(this, 3);
      this.retryClickListener = new ClickListenerImpl(this, 1);
      synchronized (this) {
         // 16 is the first-bind bit; it falls inside the masks 25, 26 and 28 and the listener
         // mask, so the first pass sets every view even before a model is set.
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

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Snapshot then clear under the lock, so a bit set while views are being written survives
      // for the next pass.
      synchronized (this) {
         dirtyFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      // Flag bits: 1 errorState, 2 pickColorMode, 4 loading, 8 view model, 16 first bind
      ColorPickerViewModel model = this.viewModel;
      // 0 equals View.VISIBLE; it reaches the photo only through the mask 28 write, and whenever
      // that mask matches the loading branch recomputes it.
      int photoVisibility = 0;
      int errorVisibility;
      int rateCardColor;
      int progressVisibility;
      // 31 is the union of all five bits; if none is set nothing is recomputed.
      if ((31L & dirtyFlags) != 0L) {
         // 25 is 16|8|1, so error visibility is redone on first bind, a new model, or an
         // errorState change; for example flags 2 give 2&25 = 0 and skip it.
         long nameFlags = dirtyFlags & 25L;
         if (nameFlags != 0L) {
            ObservableBoolean errorState;
            if (model != null) {
               errorState = model.errorState;
            } else {
               errorState = null;
            }

            // Points local field 0 at this model's errorState, so its later changes come back
            // through onFieldChange as localFieldId 0.
            this.updateRegistration(0, errorState);
            boolean shown;
            // A missing model or field counts as false, which hides the error text and retry
            // button.
            if (errorState != null) {
               shown = errorState.get();
            } else {
               shown = false;
            }

            if (nameFlags != 0L) {
               dirtyFlags |= shown ? 1024L : 512L;
            }

            // The same value is applied to both errorText and retryButton.
            if (!shown) {
               errorVisibility = View.GONE;
            } else {
               errorVisibility = View.VISIBLE;
            }
         } else {
            errorVisibility = 0;
         }

         // 26 is 16|8|2, so the card colour is redone on first bind, a new model, or a
         // pickColorMode change.
         long rateFlags = dirtyFlags & 26L;
         if (rateFlags != 0L) {
            ObservableBoolean pickColorMode;
            if (model != null) {
               pickColorMode = model.pickColorMode;
            } else {
               pickColorMode = null;
            }

            // Local field 1 follows pickColorMode; its changes set bit 2.
            this.updateRegistration(1, pickColorMode);
            boolean selected;
            if (pickColorMode != null) {
               selected = pickColorMode.get();
            } else {
               selected = false;
            }

            if (rateFlags != 0L) {
               dirtyFlags |= selected ? 64L : 32L;
            }

            // Pick mode on gives a gray card, while off or no model gives white, both resolved
            // from colour resources through the card's context.
            if (selected) {
               rateCardColor = getColorFromResource(this.pickColorCard, com.fenmeto.gachagame.R.color.gray);
            } else {
               rateCardColor = getColorFromResource(this.pickColorCard, com.fenmeto.gachagame.R.color.white);
            }
         } else {
            rateCardColor = 0;
         }

         // 28 is 16|8|4, so loading visuals are redone on first bind, a new model, or a loading
         // change.
         long loadingFlags = dirtyFlags & 28L;
         if (loadingFlags != 0L) {
            ObservableBoolean loading;
            if (model != null) {
               loading = model.loading;
            } else {
               loading = null;
            }

            // Local field 2 follows loading; its changes set bit 4.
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

            // INVISIBLE, so the photo keeps its layout space while the progress bar shows.
            photoVisibility = isLoading ? View.INVISIBLE : View.VISIBLE;
            // Worked case: loading true gives photo INVISIBLE and progress VISIBLE; false or no
            // model gives photo VISIBLE and progress GONE.
            progressVisibility = isLoading ? View.VISIBLE : View.GONE;
         } else {
            progressVisibility = 0;
         }
      } else {
         // Nothing matched 31, so these zeros are never written; every write below is guarded by a
         // mask inside 31.
         progressVisibility = 0;
         errorVisibility = 0;
         rateCardColor = 0;
      }

      // The listeners are final, so they are attached only on the first-bind pass.
      if ((16L & dirtyFlags) != 0L) {
         this.backCard.setOnClickListener(this.clickListener2);
         this.doneCard.setOnClickListener(this.clickListener3);
         this.paletteCard.setOnClickListener(this.clickListener4);
         this.pickColorCard.setOnClickListener(this.clickListener6);
         this.resetCard.setOnClickListener(this.clickListener7);
         this.undoCard.setOnClickListener(this.clickListener5);
         this.retryButton.setOnClickListener(this.retryClickListener);
      }

      // Each write uses the same mask as its computation, so only the changed group touches its
      // views: after a loading change (flags 4) only the photo and progress bar are updated.
      if ((28L & dirtyFlags) != 0L) {
         this.photoView.setVisibility(photoVisibility);
         this.progressBar.setVisibility(progressVisibility);
      }

      if ((26L & dirtyFlags) != 0L) {
         this.pickColorCard.setCardBackgroundColor(rateCardColor);
      }

      if ((25L & dirtyFlags) != 0L) {
         this.errorText.setVisibility(errorVisibility);
         this.retryButton.setVisibility(errorVisibility);
      }

   }

   @Override
   public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
      // localFieldId is the slot given to updateRegistration, and fieldId 0 means the whole
      // observable changed, which is what ObservableBoolean.set reports; each match sets that
      // field's dirty bit and returns true so a rebind is scheduled.
      switch(localFieldId) {
      case 0:
         if (fieldId == 0) {
            synchronized (this) {
               this.pendingFlags |= 1L;
            }

            return true;
         }
         break;
      case 1:
         if (fieldId == 0) {
            synchronized (this) {
               this.pendingFlags |= 2L;
            }

            return true;
         }
         break;
      case 2:
         if (fieldId == 0) {
            synchronized (this) {
               this.pendingFlags |= 4L;
            }

            return true;
         }
      }

      // Any other slot or field id leaves the flags alone and reports no change.
      return false;
   }

   @Override
   public boolean setVariable(final int variableId, final Object variable) {
      boolean handled = true;
      // Variable id 1 is the view model; bit 8 makes all three groups recompute and re-register
      // against the new model's fields.
      if (1 == variableId) {
         this.viewModel = (ColorPickerViewModel) variable;
         synchronized (this) {
            this.pendingFlags |= 8L;
         }

         // Lets observers of this binding hear that property 1 changed before the rebind is
         // scheduled.
         this.notifyPropertyChanged(1);
         this.requestRebind();
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Dispatches a callback id to the model's view; each case reads viewModel at click time and
    * does nothing while it is null, so taps before setVariable are ignored.
    */
   @Override
   public final void onClick(int callbackId, View view) {
      ColorPickerViewModel viewModel;
      switch(callbackId) {
      case 1:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.getView().onRetryClickListener(view);
         }
         break;
      case 2:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.getView().onBackClick();
         }
         break;
      case 3:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.getView().onDoneClick();
         }
         break;
      case 4:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.getView().onPaletteClick();
         }
         break;
      case 5:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.getView().onUndoClick();
         }
         break;
      case 6:
         // Flips pickColorMode before notifying the view, so onPickColorToggled sees the new value. The
         // flip also sets bit 2 through onFieldChange, which recolours the rate card on the next
         // pass.
         ColorPickerViewModel pickerViewModel = this.viewModel;
         if (pickerViewModel != null) {
            ObservableBoolean pickColorMode = pickerViewModel.pickColorMode;
            pickColorMode.set(!pickColorMode.get());
            pickerViewModel.getView().onPickColorToggled();
         }
         break;
      case 7:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.getView().onResetClick();
         }
         break;
      default:
         break;
      }

   }
}
