/*
 * Dismisses the frame dialog and applies the frame stored in its selectedFrame, converting that
 * frame's padding from dp to pixels before calling the FrameStyleCallback.
 */
package app.paint;

import android.app.Dialog;
import android.view.View;

import app.ads2.DisplayUtils;

import com.fenmeto.gachagame.R;

/**
 * Closes the dialog and applies the chosen frame.
 */
public final class ApplyFrameClickListener implements View.OnClickListener {
    public final FrameDialog dialogHolder;
    public final FrameStyleCallback frameCallback;

    public ApplyFrameClickListener(FrameDialog dialog, FrameStyleCallback frameCallback) {
        this.dialogHolder = dialog;
        this.frameCallback = frameCallback;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = dialogHolder.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialogHolder.dialog.dismiss();
        }
        // Only 1 selects the first frame with 36dp top and bottom and 21dp sides; any other value,
        // including 2, gets the second frame with 16dp on every side. Arguments go in the order
        // top, bottom, left, right.
        if (dialogHolder.selectedFrame == 1) {
            frameCallback.applyFrame(R.drawable.xiangkuang, DisplayUtils.dpToPx(dialogHolder.context, 36.0F), DisplayUtils.dpToPx(dialogHolder.context, 36.0F), DisplayUtils.dpToPx(dialogHolder.context, 21.0F), DisplayUtils.dpToPx(dialogHolder.context, 21.0F));
        } else {
            frameCallback.applyFrame(R.drawable.xiangkuang2, DisplayUtils.dpToPx(dialogHolder.context, 16.0F), DisplayUtils.dpToPx(dialogHolder.context, 16.0F), DisplayUtils.dpToPx(dialogHolder.context, 16.0F), DisplayUtils.dpToPx(dialogHolder.context, 16.0F));
        }
    }
}
