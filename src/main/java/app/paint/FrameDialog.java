/*
 * A CustomDialog that also records which frame, 1 or 2, is selected.
 */
package app.paint;

import android.content.Context;

public class FrameDialog extends CustomDialog {
    public int selectedFrame;
    public FrameDialog(Context ctx) {
        super(ctx);
    }
}
