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
    // iv_picture goes to slot 4; slots 0 to 3 are the root, the card, mboundView2 and titleView.
    sViewsWithIds.put(R.id.iv_picture, 4);
  }
  public final MaterialCardView mboundView1;
  public final AppCompatTextView mboundView2;
  public final View.OnClickListener mboundView1androidViewViewOnClickListener;
  // bit 0: picture.selectedFlag, bit 1: picture.primaryFlag, bit 2: picture.secondaryFlag,
  // bit 3: picture, bit 4: initial binding
  public long mDirtyFlags = -1L;

  public PictureItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
  }

  private PictureItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed fields, selectedFlag, primaryFlag and secondaryFlag, with local ids 0 to 2 in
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
    this.mboundView1androidViewViewOnClickListener = new ClickListenerImpl(this, 1);
    synchronized(this) {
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
        // selectedFlag and secondaryFlag are cast to ObservableBoolean and primaryFlag to
        // ObservableInt; these casts must match the types read in executeBindings.
        return onChangePictureSelectedFlag((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangePicturePrimaryFlag((ObservableInt) object, fieldId);
      case 2 :
        return onChangePictureSecondaryFlag((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangePictureSelectedFlag(ObservableBoolean PictureSelectedFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePicturePrimaryFlag(ObservableInt PicturePrimaryFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePictureSecondaryFlag(ObservableBoolean PictureSecondaryFlag, int fieldId) {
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
    // Snapshot and clear under the lock so that changes made during this pass are kept for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableBoolean pictureSelectedFlag = null;
    boolean pictureSelectedFlagF = false;
    ObservableInt picturePrimaryFlag = null;
    int picturePrimaryFlagF = 0;
    ObservableBoolean pictureSecondaryFlag = null;
    boolean pictureSecondaryFlagF = false;
    ItemState picture = mPicture;
    String picturePrimaryFlagStringInt = null;
    int mboundView2AndroidVisibilityPictureSelectedFlagFGoneViewVisible = 0;
    int mboundView1AndroidVisibilityPictureSecondaryFlagFVisibleViewGone = 0;

    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x19 means selectedFlag, picture or initial binding; a true selectedFlag hides
        // titleView.
        if ((dirtyFlags & 0x19L) != 0) {

            if (picture != null) {
                // read picture.selectedFlag
                pictureSelectedFlag = picture.selectedFlag;
            }
            updateRegistration(0, pictureSelectedFlag);

            if (pictureSelectedFlag != null) {
                // read picture.selectedFlag.F
                pictureSelectedFlagF = pictureSelectedFlag.get();
            }
            if (pictureSelectedFlagF) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }

            // read picture.selectedFlag.F ? View.GONE : View.VISIBLE
            mboundView2AndroidVisibilityPictureSelectedFlagFGoneViewVisible = ((pictureSelectedFlagF) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x1a means primaryFlag, picture or initial binding; its int becomes the titleView text,
        // 0 when the picture or flag is null.
        if ((dirtyFlags & 0x1aL) != 0) {

            if (picture != null) {
                // read picture.primaryFlag
                picturePrimaryFlag = picture.primaryFlag;
            }
            updateRegistration(1, picturePrimaryFlag);

            if (picturePrimaryFlag != null) {
                // read picture.primaryFlag.F
                picturePrimaryFlagF = picturePrimaryFlag.get();
            }

            picturePrimaryFlagStringInt = String.valueOf(picturePrimaryFlagF);
        }
        // 0x1c means secondaryFlag, picture or initial binding; this result goes to mboundView2,
        // which is visible only when the flag is true.
        if ((dirtyFlags & 0x1cL) != 0) {

            if (picture != null) {
                // read picture.secondaryFlag
                pictureSecondaryFlag = picture.secondaryFlag;
            }
            updateRegistration(2, pictureSecondaryFlag);

            if (pictureSecondaryFlag != null) {
                // read picture.secondaryFlag.F
                pictureSecondaryFlagF = pictureSecondaryFlag.get();
            }
            if (pictureSecondaryFlagF) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }

            // read picture.secondaryFlag.F ? View.VISIBLE : View.GONE
            mboundView1AndroidVisibilityPictureSecondaryFlagFVisibleViewGone = ((pictureSecondaryFlagF) ? (View.VISIBLE) : (View.GONE));
        }
    }
    // titleView text and titleView visibility come from different flags, so each is refreshed
    // under its own mask.
    if ((dirtyFlags & 0x1aL) != 0) {
      TextViewBindingAdapter.setText(this.titleView, picturePrimaryFlagStringInt);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.titleView.setVisibility(mboundView2AndroidVisibilityPictureSelectedFlagFGoneViewVisible);
    }
    // Set once on the card; the listener reads mPicture at click time.
    if ((dirtyFlags & 0x10L) != 0) {
      this.mboundView1.setOnClickListener(mboundView1androidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      this.mboundView2.setVisibility(mboundView1AndroidVisibilityPictureSecondaryFlagFVisibleViewGone);
    }
  }

  public final void onClick(int sourceId, View callbackArg_0) {
    // picture
    ItemState picture = mPicture;
    // picture != null
    boolean pictureJavaLangObjectNull = false;

    pictureJavaLangObjectNull = (picture) != (null);
    // A null picture makes the click a no-op.
    if (pictureJavaLangObjectNull) {
        picture.listener.onItemClick(callbackArg_0, picture.page);
    }
  }
}
