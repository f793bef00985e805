/*
 * Shows each color of one swatch as a hexagon tile in a grid, with the item count taken from the
 * swatch size. For each position, bind builds a PaletteSelector holding the swatch, the position
 * and the click listener for the data-binding layout. It then sets the tile's margins by position
 * and tints its own copy of the hexagon drawable with that position's color.
 */
package app.palette;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmeto.gachagame.R;

import app.coloring.databinding.CardItemBinding;
import app.palette2.Swatch;
import app.ui.BaseViewHolder;
import app.ui.ItemListAdapter;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.content.res.AppCompatResources;

public class HexagonAdapter extends ItemListAdapter {
  public final Swatch palette;

  public HexagonAdapter(Swatch palette, PaletteSelector.OnItemClickListener listener) {
    super(listener);
    this.palette = palette;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    CardItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_hexagon, parent, false);
    return new HexagonViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    return palette.getSize();
  }

  public class HexagonViewHolder extends BaseViewHolder {
    public final CardItemBinding binding;

    public HexagonViewHolder(CardItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bind(int position) {
      PaletteSelector paletteSelector = new PaletteSelector(palette, position, (PaletteSelector.OnItemClickListener) listener);
      binding.setItem(paletteSelector);

      int pos = position + 1;
      // Both sizes are converted from dp to pixels using the screen density; at density 3.0, -4dp
      // gives -12 px and 18dp gives 54 px.
      int marginSmall = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -4.0f, binding.cardView.getContext().getResources().getDisplayMetrics());
      int marginBig = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0f, binding.cardView.getContext().getResources().getDisplayMetrics());
      GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) binding.cardView.getLayoutParams();
      // pos is one-based, so positions 5 to 10 get negative top and bottom margins that pull them
      // together vertically, while every other tile is shifted sideways by 18dp on the left and
      // -18dp on the right.
      if (pos > 5 && pos < 12) {
        params.setMargins(0, marginSmall, 0, marginSmall);
      } else {
        params.setMargins(marginBig, 0, -marginBig, 0);
      }
      binding.cardView.setLayoutParams(params);

      Drawable base = AppCompatResources.getDrawable(binding.contentView.getContext(), R.drawable.ic_hexagon);
      if (base != null) {
        // mutate gives this tile its own drawable state, so the tint does not spread to other
        // hexagons loaded from the same resource.
        Drawable tinted = DrawableCompat.wrap(base).mutate();
        DrawableCompat.setTint(tinted, palette.getColor(position));
        binding.contentView.setBackground(tinted);
      }
      // Applies the new binding at once, so a recycled view does not briefly show the previous
      // tile's data.
      binding.executePendingBindings();
    }
  }

}
