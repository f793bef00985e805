/*
 * Lists every registry swatch as a row holding a nested hexagon grid, with the name and shadow
 * views hidden so each row shows only colors. Each holder builds a HexagonAdapter with a
 * PaletteItemClickBridge. A tap on a hexagon therefore resolves to one color, which is passed to
 * this adapter's OnColorSelectedListener.
 */
package app.palette;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmeto.gachagame.R;

import app.coloring.databinding.PaletteDialogBaseBinding;
import app.palette2.PaletteRegistry;
import app.palette2.Swatch;
import app.ui.BaseViewHolder;
import app.ui.ItemListAdapter;

public class PaletteListAdapter extends ItemListAdapter<Swatch, BaseViewHolder, PaletteListAdapter.OnColorSelectedListener> {
  public PaletteListAdapter(OnColorSelectedListener listener) {
    super(PaletteRegistry.getInstance().swatches, listener);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    PaletteDialogBaseBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_palette_horizontal, parent, false);
    return new PaletteViewHolder(binding);
  }

  public interface OnColorSelectedListener {
    void onColorSelected(int color);
  }

  public class PaletteViewHolder extends BaseViewHolder {
    public final PaletteDialogBaseBinding binding;
    public final GridLayoutManager layoutManager;

    public PaletteViewHolder(PaletteDialogBaseBinding binding) {
      super(binding.getRoot());
      this.binding = binding;

      // Same six-span grid as the group list: positions 4 and 15 take two spans and the rest one,
      // and this manager is reused across binds of the holder.
      layoutManager = new GridLayoutManager(binding.listLayout.getContext(), 6);
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          int pos = position + 1;
          return pos == 5 || pos == 16 ? 2 : 1;
        }
      });
    }

    // The adapter this holder belongs to.
    PaletteListAdapter outerAdapter() {
      // Lets the click bridge, which holds only this holder, reach the adapter's listener.
      return PaletteListAdapter.this;
    }

    @Override
    public void bind(int position) {
      Swatch palette = items.get(position);

      binding.nameText.setText(palette.name());
      binding.nameText.setVisibility(View.GONE);
      binding.shadowView.setVisibility(View.GONE);

      binding.palettesList.setHasFixedSize(true);
      binding.palettesList.setLayoutManager(layoutManager);
      binding.palettesList.setNestedScrollingEnabled(false);

      // A new inner adapter per bind makes a recycled row show the swatch it is now bound to.
      HexagonAdapter hexagonAdapter = new HexagonAdapter(palette, new PaletteItemClickBridge(this));
      binding.palettesList.setAdapter(hexagonAdapter);
    }
  }
}
