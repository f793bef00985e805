/*
 * A stateless shared listener: one INSTANCE serves every dialog, and the button index it receives
 * is ignored.
 */
package main;

import android.content.DialogInterface;

/**
 * "No" on the quit dialog: closes the dialog only.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
