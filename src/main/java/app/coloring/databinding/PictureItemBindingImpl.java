/*
 * Binds an ItemState to a picture card. titleView shows the price as digits and is hidden once
 * bought is true; mboundView2 is shown only while isNew is true; clicks on the card pass the view
 * and the picture's page to the picture's listener. setPicture and the three onChange methods set
 * bits in mDirtyFlags, and executeBindings swaps them out under the lock and recomputes each of
 * the three groups only when its mask matches. bought, price and isNew are registered as local
 * fields 0 to 2, so each reports its own change and triggers a new pass.
 */
package app.coloring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickListenerImpl;
import com.fenmeto.gachagame.R;
import com.google.android.material.card.MaterialCardView;
import app.home.ItemState;

public class PictureItemBindingImpl extends PictureItemBinding implements ClickListenerImpl.Listener {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // iv_picture is found by id at slot 4 and becomes imageView.
    sViewsWithIds.put(R.id.iv_picture, 4);
  }
  /**
   * Card view at slot 1, which carries the click listener.
   */
  public final MaterialCardView mboundView1;
  /**
   * Text view at slot 2, whose visibility follows isNew.
   */
  public final AppCompatTextView mboundView2;
  public final View.OnClickListener mboundView1androidViewViewOnClickListener;
  // bit 0: picture.bought, bit 1: picture.price, bit 2: picture.isNew,
  // bit 3: picture, bit 4: initial binding
  public long mDirtyFlags = -1L;

  public PictureItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 sizes the bindings array for slots 0 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
  }

  private PictureItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed fields, bought, price and isNew, with local ids 0 to 2 in
    // onFieldChange.
    super(bindingComponent, root, 3
        , (AppCompatTextView) bindings[3]
        , (ImageView) bindings[4]
        );
    this.titleView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView1 = (MaterialCardView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Created once; executeBindings attaches it to mboundView1 on the initial pass only.
    this.mboundView1androidViewViewOnClickListener = new ClickListenerImpl(this, 1);
    synchronized(this) {
        // The initial bit is part of every mask, so when no picture is set yet, the first pass
        // binds price 0, a visible title and a hidden mboundView2.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setPicture((ItemState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPicture(ItemState Picture) {
    // Replacing the picture sets bit 3, which is part of masks 0x19, 0x1a and 0x1c, so all three
    // groups reread and re-register the new picture's fields.
    this.mPicture = Picture;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // bought and isNew are cast to ObservableBoolean and price to
        // ObservableInt; these casts must match the types read in executeBindings.
        return onChangePictureBought((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangePicturePrice((ObservableInt) object, fieldId);
      case 2 :
        return onChangePictureIsNew((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangePictureBought(ObservableBoolean PictureBought, int fieldId) {
    // Only fieldId 0 marks the binding dirty; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePicturePrice(ObservableInt PicturePrice, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePictureIsNew(ObservableBoolean PictureIsNew, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // A change flagged during the pass stays in mDirtyFlags for the next pass.
      mDirtyFlags = 0;
    }
    ObservableBoolean pictureBought = null;
    boolean pictureBoughtF = false;
    ObservableInt picturePrice = null;
    int picturePriceF = 0;
    ObservableBoolean pictureIsNew = null;
    boolean pictureIsNewF = false;
    // Read once into a local, so a setPicture call during this pass takes effect in the next pass
    // rather than this one.
    ItemState picture = mPicture;
    String picturePriceStringInt = null;
    int titleViewAndroidVisibilityPictureBoughtFGoneViewVisible = 0;
    int mboundView2AndroidVisibilityPictureIsNewFVisibleViewGone = 0;

    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x19 means bought, picture or initial binding; a true bought hides
        // titleView.
        if ((dirtyFlags & 0x19L) != 0) {

            if (picture != null) {
                // read picture.bought
                pictureBought = picture.bought;
            }
            // Registers the current bought observable as local field 0, replacing the previous
            // one; passing null unregisters it.
            updateRegistration(0, pictureBought);

            if (pictureBought != null) {
                // read picture.bought.F
                pictureBoughtF = pictureBought.get();
            }
            if (pictureBoughtF) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }

            // read picture.bought.F ? View.GONE : View.VISIBLE
            titleViewAndroidVisibilityPictureBoughtFGoneViewVisible = ((pictureBoughtF) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x1a means price, picture or initial binding; its int becomes the titleView text,
        // 0 when the picture or flag is null.
        if ((dirtyFlags & 0x1aL) != 0) {

            if (picture != null) {
                // read picture.price
                picturePrice = picture.price;
            }
            // Local field 1 now follows the current picture's price.
            updateRegistration(1, picturePrice);

            if (picturePrice != null) {
                // read picture.price.F
                picturePriceF = picturePrice.get();
            }

            picturePriceStringInt = String.valueOf(picturePriceF);
        }
        // 0x1c means isNew, picture or initial binding; this result goes to mboundView2,
        // which is visible only when the flag is true.
        if ((dirtyFlags & 0x1cL) != 0) {

            if (picture != null) {
                // read picture.isNew
                pictureIsNew = picture.isNew;
            }
            updateRegistration(2, pictureIsNew);

            if (pictureIsNew != null) {
                // read picture.isNew.F
                pictureIsNewF = pictureIsNew.get();
            }
            // For example, isNew true gives View.VISIBLE for mboundView2, while false or a null
            // picture gives View.GONE.
            if (pictureIsNewF) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }

            // read picture.isNew.F ? View.VISIBLE : View.GONE
            mboundView2AndroidVisibilityPictureIsNewFVisibleViewGone = ((pictureIsNewF) ? (View.VISIBLE) : (View.GONE));
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // For example, price 120 sets the text 120.
      TextViewBindingAdapter.setText(this.titleView, picturePriceStringInt);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // For example, bought true gives View.GONE, so the price is hidden even though its text was
      // set.
      this.titleView.setVisibility(titleViewAndroidVisibilityPictureBoughtFGoneViewVisible);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      this.mboundView1.setOnClickListener(mboundView1androidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      this.mboundView2.setVisibility(mboundView2AndroidVisibilityPictureIsNewFVisibleViewGone);
    }
  }

  /**
   * Handles clicks from the card; sourceId is not read because there is one callback. A null
   * picture makes the click do nothing.
   */
  public final void onClick(int sourceId, View callbackArg_0) {
    // picture
    ItemState picture = mPicture;
    // picture != null
    boolean pictureJavaLangObjectNull = false;

    pictureJavaLangObjectNull = (picture) != (null);
    if (pictureJavaLangObjectNull) {
        picture.listener.onItemClick(callbackArg_0, picture.page);
    }
  }
}
