/*
 * Bottom sheet listing palette groups. onCreate reads a start position from the arguments.
 * setupView then builds the group adapter with this sheet as its listener and smooth-scrolls that
 * position to the middle of the list. When a group is picked, its id, name and position go to this
 * sheet's own listener and the sheet dismisses itself.
 */
package app.palette;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmeto.gachagame.R;

import app.coloring.databinding.PaletteItemBaseBinding;
import app.ui.BaseBottomSheet;

public class PaletteSheetFragment extends BaseBottomSheet<PaletteItemBaseBinding, PaletteSheetFragment.OnPaletteChosenListener> implements PaletteGroupAdapter.OnPaletteGroupListener {
    public static final int DEFAULT_POSITION = 0;

    public PaletteGroupAdapter adapter;
    public int position;

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_palette;
    }

    @Override
    public void setupView() {

        adapter = new PaletteGroupAdapter(this);

        binding.palettesList.setHasFixedSize(true);
        binding.palettesList.setAdapter(adapter);

        RecyclerView.SmoothScroller  smoothScroller = new LinearSmoothScroller(requireContext()) {

            @Override
            public int getVerticalSnapPreference() {
                // This value reaches calculateDtToFit below as snapPreference, and that method
                // does not read it.
                return SNAP_TO_START;
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel; at 480 dpi that is about 0.0104 ms, so a 1000 px
                // scroll takes roughly 10 ms.
                return 5f / displayMetrics.densityDpi;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the shift that centers the view in the box; with box 0 to 1000 and view
                // 100 to 300, 500 minus 200 gives 300.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        smoothScroller.setTargetPosition(position);

        RecyclerView.LayoutManager layoutManager = binding.palettesList.getLayoutManager();
        // The layout manager comes from the list's layout, and when none is set no scroll starts.
        if (layoutManager != null) {
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start position is read from the arguments under "adapterPosition" before super.onCreate
        // runs.
        position = requireArguments().getInt("adapterPosition");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onGroupSelected(String id, String name, int groupPosition) {
        // With no listener set, the selection is dropped, but dismiss() still runs.
        if (listener != null) {
            listener.onPaletteChosen(id, name, groupPosition);
        }
        dismiss();
    }

    public interface OnPaletteChosenListener {
        void onPaletteChosen(String id, String name, int position);
    }
}
