/*
 * Holds a title AppCompatTextView, an ImageView and the ItemState being shown.
 * PictureItemBindingImpl implements setPicture to store that item and reads it while binding and
 * on clicks.
 */
package app.coloring.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.home.ItemState;

public abstract class PictureItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final AppCompatTextView titleView;

  public final ImageView imageView;

  public ItemState mPicture;

  static {
    DEFAULT_VALUE = 0;
  }

  public PictureItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.imageView = imageView;
  }

  public abstract void setPicture(ItemState picture);
}
