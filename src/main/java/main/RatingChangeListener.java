/*
 * Holds the main activity and the rate dialog. Any rating change, whether from the user or not,
 * stores the flag, opens the store listing and dismisses the dialog.
 */
package main;

import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.fenmeto.core.ui.main.MainActivity;

import prefs.PrefsHelper;

/**
 * A rating on the rate dialog: remembers that the user rated (isRate), so the dialog does not come
 * back, opens the store listing and closes the dialog.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        PrefsHelper helper = this.activity.prefsHelper;
        (helper.editor = helper.preferences.edit()).putBoolean("isRate", true);
        helper.editor.apply();
        this.activity.openStoreListing();
        this.dialog.dismiss();
    }

    public final MainActivity activity;
    public final AlertDialog dialog;

    public RatingChangeListener(MainActivity mainActivity, AlertDialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }
}
