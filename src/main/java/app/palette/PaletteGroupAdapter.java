/*
 * Lists every swatch from the shared registry as a row with its name and a nested hexagon grid.
 * Each holder builds a HexagonAdapter for its swatch with a PaletteGroupClickBridge. A tap on any
 * hexagon, or on the row layout, therefore ends in the holder's onClick, which reports the whole
 * group's id, name and position to the listener.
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

public class PaletteGroupAdapter extends ItemListAdapter<Swatch, BaseViewHolder, PaletteGroupAdapter.OnPaletteGroupListener> {
  public PaletteGroupAdapter(OnPaletteGroupListener listener) {
    super(PaletteRegistry.getInstance().swatches, listener);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    PaletteDialogBaseBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_palette_horizontal, parent, false);
    return new PaletteGroupViewHolder(binding);
  }

  public interface OnPaletteGroupListener {
    void onGroupSelected(String id, String name, int position);
  }

  public class PaletteGroupViewHolder extends BaseViewHolder implements View.OnClickListener {
    public final PaletteDialogBaseBinding binding;
    public final GridLayoutManager layoutManager;
    public Swatch boundSwatch;

    public PaletteGroupViewHolder(PaletteDialogBaseBinding binding) {
      super(binding.getRoot());
      this.binding = binding;

      // One grid layout manager is made per holder and reused on every bind, since a layout
      // manager can be attached to only one RecyclerView.
      layoutManager = new GridLayoutManager(binding.listLayout.getContext(), 6);
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          int pos = position + 1;
          return pos == 5 || pos == 16 ? 2 : 1;
        }
      });
    }

    @Override
    public void bind(int position) {
      // The swatch is kept in a field because onClick runs later and reads its id and name from
      // it.
      boundSwatch = items.get(position);
      binding.nameText.setText(boundSwatch.name());

      binding.palettesList.setHasFixedSize(true);
      binding.palettesList.setLayoutManager(layoutManager);
      binding.palettesList.setNestedScrollingEnabled(false);

      // A new inner adapter is built on each bind, so a recycled row shows the colors of the
      // swatch it is now bound to.
      HexagonAdapter hexagonAdapter = new HexagonAdapter(boundSwatch, new PaletteGroupClickBridge(this));
      binding.palettesList.setAdapter(hexagonAdapter);

      binding.listLayout.setOnClickListener(this);
    }

    /**
     * Sends the bound swatch's id and name along with its adapter position. The listener must implement
     * OnPaletteGroupListener.
     */
    @Override
    public void onClick(View v) {
      // If the row is no longer bound, getAdapterPosition returns -1 and that value is passed on
      // as the position.
      listener.onGroupSelected(boundSwatch.getId(), boundSwatch.name(), getAdapterPosition());
    }
  }
}
