package app.palette;

import android.view.View;

import androidx.databinding.k_2;

import app.palette2.Swatch;

public class PaletteSelector {
  public final Swatch palette;
  /**
   * Each selector starts with a new selection object, so the check below compares against that
   * object's initial value.
   */
  public final k_2 selection = new k_2();
  public final OnItemClickListener listener;

  public PaletteSelector(Swatch palette, int selected, OnItemClickListener listener) {
    this.palette = palette;
    // Store the selected position and notify observers only when it changes.
    if (selected != selection.F) {
      selection.F = selected;
      selection.d();
    }
    this.listener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, Swatch palette, int pos);
  }
}
