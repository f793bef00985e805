/*
 * Holds the palette dialog's root LinearLayout, palette RecyclerView, shadow view and name text
 * for a concrete binding to supply.
 */
package app.coloring.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaletteDialogBaseBinding extends ViewDataBinding {
   public static final int DEFAULT_VIEW_ID = 0;
   public final LinearLayout listLayout;
   public final RecyclerView palettesList;
   public final View shadowView;
   public final TextView nameText;

   /**
    * Views are assigned by position, so callers must pass them in this order; the layout comes
    * first, then list, shadow and name.
    */
   public PaletteDialogBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout listLayout, final RecyclerView palettesList, final View shadowView, final TextView nameText) {
      super(bindingComponent, root, localFieldCount);
      this.listLayout = listLayout;
      this.palettesList = palettesList;
      this.shadowView = shadowView;
      this.nameText = nameText;
   }
}
