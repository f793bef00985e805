/*
 * Holds the main activity and calls finish on it for whichever button index arrives; the dialog
 * itself is not dismissed here.
 */
package main;

import android.content.DialogInterface;

import com.fenmeto.core.ui.main.MainActivity;

/**
 * "Yes" on the quit dialog: closes the main screen.
 */
public final class ExitListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }

    public final MainActivity activity;

    public ExitListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
