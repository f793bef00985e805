/*
 * Holds the main activity and calls its openStoreListing for any button index. Closing the dialog
 * is left to the dialog, as an AlertDialog button dismisses by default.
 */
package main;

import android.content.DialogInterface;

import com.fenmeto.core.ui.main.MainActivity;

/**
 * "Rate us" on the quit dialog: opens the app's store listing.
 */
public final class RateUsListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.openStoreListing();
    }

    public final MainActivity activity;

    public RateUsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
