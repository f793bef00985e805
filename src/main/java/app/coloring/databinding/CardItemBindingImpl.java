/*
 * Binds a PaletteSelector to a card. setItem stores the item and marks it dirty; executeBindings
 * copies the int in item.selection into contentView's tag and attaches the click callback once;
 * onClick forwards card clicks to the item's listener. These steps are linked by bits in
 * mDirtyFlags: setVariable, setItem and onFieldChange set bits, and executeBindings takes and
 * clears them under the lock. item.selection is observed through updateRegistration, so a later
 * change to it sets bit 0 and leads to another pass.
 */
package app.coloring.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import app.callback.ClickListenerImpl;
import com.fenmeto.gachagame.R;
import app.palette.PaletteSelector;

public class CardItemBindingImpl extends CardItemBinding implements ClickListenerImpl.Listener {
  // bit 0: item.selection, bit 1: item, bit 2: initial binding
  public long mDirtyFlags = -1L;

  /**
   * Created once in the constructor and attached to cardView on the initial pass only.
   */
  public final View.OnClickListener mCallback;

  public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 2 sizes the bindings array: slot 0 is the CardView and slot 1 the content view, and no views
    // are looked up by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null));
  }

  private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the single observed field, item.selection, which onFieldChange handles as local field 0.
    super(bindingComponent, root, 1
        , (CardView) bindings[0]
        , (View) bindings[1]
        );
    this.cardView.setTag(null);
    this.contentView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.mCallback = new ClickListenerImpl(this, 1);
    synchronized(this) {
        // Marks the initial pass, which attaches the click listener; this bit also matches the 0x7
        // mask, so the selection tag is bound even if no item has been set.
        mDirtyFlags = 0x4L;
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
    // Id 1 is the only variable this layout accepts; any other id returns false to report that it
    // was not set here.
    if (1 == variableId) {
      setItem((PaletteSelector) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(PaletteSelector Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemSelection((ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItemSelection(ObservableInt ItemSelection, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
      mDirtyFlags = 0;
    }
    int itemSelectionF = 0;
    ObservableInt itemSelection = null;
    PaletteSelector item = mItem;

    if ((dirtyFlags & 0x7L) != 0) {
        if (item != null) {
          // read item.selection
          itemSelection = item.selection;
        }
        // Replaces any earlier registration for local field 0. A null item registers null, and
        // contentView gets tag 0. For example, a selection holding 3 stores Integer 3 as the tag.
        updateRegistration(0, itemSelection);

        if (itemSelection != null) {
          // read item.selection.F
          itemSelectionF = itemSelection.get();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.cardView.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.contentView.setTag(itemSelectionF);
    }
  }

  public final void onClick(int sourceId, View callbackArg_0) {
    // item
    PaletteSelector item = mItem;
    // item != null
    boolean itemJavaLangObjectNull = false;

    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {
      PaletteSelector.OnItemClickListener itemListener = item.listener;
      if (itemListener != null) {
        itemListener.onItemClick(callbackArg_0, item.palette, item.selection.get());
      }
    }
  }
}
