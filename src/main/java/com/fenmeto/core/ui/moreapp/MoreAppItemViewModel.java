/*
 * Holds what one app row binds to: the item as a plain field and as an ObservableField, the click
 * listener, and its display position as a string, such as "3" for 3. OnAppClickListener is the
 * callback that a row click reaches.
 */
package com.fenmeto.core.ui.moreapp;

import android.view.View;

import androidx.databinding.ObservableField;

import model.AppItem;

public class MoreAppItemViewModel {

    public final AppItem app;
    public final ObservableField<AppItem> observableApp;

    public final OnAppClickListener clickListener;

    public final ObservableField<String> observablePosition;

    public MoreAppItemViewModel(AppItem app, OnAppClickListener clickListener, int position){
        this.app = app;
        this.clickListener = clickListener;
        this.observablePosition = new ObservableField<>(String.valueOf(position));
        this.observableApp = new ObservableField<>(app);
    }

    public interface OnAppClickListener {

        void onAppClick(View view, AppItem app);

    }

}
