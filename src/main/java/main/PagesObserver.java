/*
 * LiveData observer: each new count is written to preferences under numberOfPageWorked and then
 * set on the view model's numPagesWorked.
 */
package main;

import androidx.lifecycle.Observer;

import com.fenmeto.core.ui.main.MainActivity;

import prefs.PrefsHelper;

/**
 * Takes the number of worked pages into numberOfPageWorked and the main screen's counter.
 */
public final class PagesObserver implements Observer<Integer> {

    @Override
    public final void onChanged(Integer count) {
        PrefsHelper.save(activity.getApplicationContext(), "numberOfPageWorked", count);
        activity.viewModel.numPagesWorked.set(count);
    }

    public final MainActivity activity;

    public PagesObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
