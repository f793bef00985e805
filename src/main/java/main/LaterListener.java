/*
 * A click listener that only dismisses the dialog it was given. It stores nothing, unlike the
 * rating listener, which records isRate.
 */
package main;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * "Later" on the rate dialog: closes it; it comes back on a later launch.
 */
public final class LaterListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public final AlertDialog dialog;

    public LaterListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
