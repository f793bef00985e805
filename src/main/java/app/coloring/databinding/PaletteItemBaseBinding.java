/*
 * Keeps a palette item's root LinearLayout and nested RecyclerView as final fields, set once by
 * the concrete binding through this constructor after the data binding base is built.
 */
package app.coloring.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaletteItemBaseBinding extends ViewDataBinding {
   public final LinearLayout itemLayout;
   public final RecyclerView palettesList;

   public PaletteItemBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout itemLayout, final RecyclerView palettesList, final TextView nameText) {
      super(bindingComponent, root, localFieldCount);
      this.itemLayout = itemLayout;
      this.palettesList = palettesList;
   }
}
