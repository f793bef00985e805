/*
 * Holds the CardView and content view of a card layout, plus the PaletteSelector item;
 * CardItemBindingImpl implements setItem to store that item and reads it when setting the content
 * view's tag and when handling clicks.
 */
package app.coloring.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.palette.PaletteSelector;

public abstract class CardItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final CardView cardView;

  public final View contentView;

  public PaletteSelector mItem;

  static {
    DEFAULT_VALUE = 0;
  }

  public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, View contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.contentView = contentView;
  }

  public abstract void setItem(PaletteSelector item);
}
