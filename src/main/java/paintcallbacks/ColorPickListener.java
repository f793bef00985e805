/*
 * Runs its steps in order: the activity takes the colour, the view switches to FILL_COLOR, and
 * then pickColorMode is cleared so anything bound to it leaves picking mode.
 */
package paintcallbacks;

import com.fenmeto.core.ui.paint.PaintActivity;
import com.weldedor.photoview.ColourImageView;

/**
 * A colour picked from the picture becomes the fill colour, and the view goes back to filling.
 */
public final class ColorPickListener implements ColourImageView.OnColorPickListener {
    public final PaintActivity activity;

    public ColorPickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorPicked(int color) {
        activity.onColorSelected(color);
        activity.binding.photoView.setModel(ColourImageView.DrawModel.FILL_COLOR);
        activity.viewModel.pickColorMode.set(false);
    }
}
