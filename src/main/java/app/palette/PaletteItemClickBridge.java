/*
 * Turns a tap on a hexagon into a color choice: it reads the color at the tapped position from the
 * swatch and sends it to the listener of the PaletteListAdapter that owns the holder.
 */
package app.palette;

import android.view.View;

import app.palette2.Swatch;

public final class PaletteItemClickBridge implements PaletteSelector.OnItemClickListener {

  /**
   * ViewHolder whose adapter's listener receives the picked color.
   */
  private final PaletteListAdapter.PaletteViewHolder holder;

  @Override
  public final void onItemClick(View view, Swatch palette, int pos) {
    // The listener is reached through the holder's outer adapter, because the bridge keeps only
    // the holder.
    holder.outerAdapter().listener.onColorSelected(palette.getColor(pos));
  }

  public PaletteItemClickBridge(PaletteListAdapter.PaletteViewHolder holder) {
    this.holder = holder;
  }

}
