package app.picker;

import androidx.databinding.ObservableBoolean;

import app.ui.BaseViewModel;

/**
 * The paint screen's view model, with the flags ColorPickerBinding shows.
 */
public class ColorPickerViewModel extends BaseViewModel<ColorPickerActions, Object> {
    /** Shows the error text and the retry button. */
    public final ObservableBoolean errorState = new ObservableBoolean();
    /** Pick-colour mode is on: the pick-colour card turns grey. */
    public final ObservableBoolean pickColorMode = new ObservableBoolean();
    /** The progress bar instead of the picture; the same flag as setLoading sets. */
    public final ObservableBoolean loading = loadingState;
}
