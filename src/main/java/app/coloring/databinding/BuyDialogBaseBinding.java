/*
 * Holds the buy dialog's title text and icon view, which a concrete binding locates and passes
 * into this constructor together with the data binding base arguments.
 */
package app.coloring.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BuyDialogBaseBinding extends ViewDataBinding {
   public final AppCompatTextView titleText;
   public final ImageView iconView;

   public BuyDialogBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final AppCompatTextView titleText, final ImageView iconView) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.iconView = iconView;
   }
}
