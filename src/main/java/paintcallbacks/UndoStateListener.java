/*
 * The count comes from the colouring view. At 0 the card turns INVISIBLE rather than GONE, so it
 * keeps its space and the layout around it does not move.
 */
package paintcallbacks;

import android.view.View;

import com.fenmeto.core.ui.paint.PaintActivity;
import com.weldedor.photoview.ColourImageView;

/**
 * Shows the undo card while there is a step to undo.
 */
public final class UndoStateListener implements ColourImageView.OnUndoClickListener {
    public final PaintActivity activity;

    public UndoStateListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUndoCountChanged(int count) {
        activity.binding.undoCard.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
