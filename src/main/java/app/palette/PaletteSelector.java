/*
 * Binding model for one hexagon tile: it holds the swatch, an observable selected position and the
 * listener that receives item clicks.
 */
package app.palette;

import android.view.View;

import androidx.databinding.ObservableInt;

import app.palette2.Swatch;

public class PaletteSelector {
  public final Swatch palette;
  public final ObservableInt selection = new ObservableInt();
  public final OnItemClickListener listener;

  public PaletteSelector(Swatch palette, int selected, OnItemClickListener listener) {
    this.palette = palette;
    // Store the selected position and notify observers only when it changes.
    if (selected != selection.get()) {
      selection.set(selected);
    }
    this.listener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, Swatch palette, int pos);
  }
}
