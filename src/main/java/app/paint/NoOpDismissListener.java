/*
 * Shared dismiss listener that does nothing; CustomDialog installs this single INSTANCE on each
 * dialog.
 */
package app.paint;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

    @Override
    public void onDismiss(DialogInterface dialogInterface) {}
}
