/*
 * Each default click method forwards to one abstract action. An implementer therefore supplies the
 * six actions and the retry handler, while the binding calls only the click names.
 */
package app.picker;

import android.view.View;

/**
 * The paint screen as its binding sees it: one method per clickable view of activity_paint. The
 * binding's click names hand on to the screen's own actions.
 */
public interface ColorPickerActions {
    /** The retry button under the load error. */
    void onRetryClickListener(View view);

    /** The back card (ib_back). */
    default void onBackClick() {
        // Back and close share one action, so overriding onCloseClick changes both.
        onCloseClick();
    }

    /** The done card (ib_done). */
    default void onDoneClick() {
        saveArtwork();
    }

    /** The palette card (iv_palette). */
    default void onPaletteClick() {
        showPaletteSheet();
    }

    /** The undo card (iv_undo). */
    default void onUndoClick() {
        undo();
    }

    /** The pick-colour card (iv_pick_color), after pickColorMode has been flipped. */
    default void onPickColorToggled() {
        setPickColorMode();
    }

    /** The reset card (iv_reset). */
    default void onResetClick() {
        showResetDialog();
    }

    void onCloseClick();

    void saveArtwork();

    void showPaletteSheet();

    void undo();

    void setPickColorMode();

    void showResetDialog();
}
