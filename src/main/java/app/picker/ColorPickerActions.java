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
    default void onPhotoClick() {
        onCloseClick();
    }

    /** The done card (ib_done). */
    default void onVideoClick() {
        saveArtwork();
    }

    /** The palette card (iv_palette). */
    default void onShareClick() {
        showPaletteSheet();
    }

    /** The undo card (iv_undo). */
    default void onSettingsClick() {
        undo();
    }

    /** The pick-colour card (iv_pick_color), after rateSelected has been flipped. */
    default void onRateToggled() {
        setPickColorMode();
    }

    /** The reset card (iv_reset). */
    default void onMoreClick() {
        showResetDialog();
    }

    void onCloseClick();

    void saveArtwork();

    void showPaletteSheet();

    void undo();

    void setPickColorMode();

    void showResetDialog();
}
