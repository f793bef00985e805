/*
 * Preference listener that maps three keys to the view model's observable counters and ignores
 * every other key. The defaults apply when a key has been removed: 5000 diamonds, 0 pages and 0
 * worked pages.
 */
package main;

import android.content.SharedPreferences;

import com.fenmeto.core.ui.main.MainActivity;

/**
 * Keeps the main screen's counters in step with the stored diamonds, pages and worked pages.
 */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("numberOfDiamond".equals(key)) {
            activity.viewModel.numDiamonds.set(sharedPreferences.getInt(key, 5000));
        } else if ("numberOfPage".equals(key)) {
            activity.viewModel.numPages.set(sharedPreferences.getInt(key, 0));
        } else if ("numberOfPageWorked".equals(key)) {
            activity.viewModel.numPagesWorked.set(sharedPreferences.getInt(key, 0));
        }
    }

    public final MainActivity activity;

    public PrefsChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
