/*
 * Turns loading on first, then posts RequestPermissionRunnable to the colouring view, so the fetch
 * runs on the main thread after this click returns; PageTarget ends the loading if the fetch
 * fails.
 */
package paintcallbacks;

import android.content.DialogInterface;

import com.fenmeto.core.ui.paint.PaintActivity;

/**
 * "Yes" in the reset dialog: the blank page is fetched again in place of the coloured one.
 */
public final class ResetConfirmListener implements DialogInterface.OnClickListener {
    public final PaintActivity activity;

    public ResetConfirmListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.viewModel.setLoading(true);
        activity.binding.photoView.post(new RequestPermissionRunnable(activity));
    }
}
