package app.palette;

import android.view.View;

import app.palette2.Swatch;

public final class PaletteGroupClickBridge implements PaletteSelector.OnItemClickListener {

  /**
   * ViewHolder that handles a click on any hexagon as a click on its whole group.
   */
  private final PaletteGroupAdapter.PaletteGroupViewHolder holder;

  /**
   * Ignores the clicked hexagon and the palette passed in. The holder reports its own bound swatch
   * instead.
   */
  @Override
  public final void onItemClick(View view, Swatch palette, int pos) {
    holder.onClick(view);
  }

  public PaletteGroupClickBridge(PaletteGroupAdapter.PaletteGroupViewHolder holder) {
    this.holder = holder;
  }

}
