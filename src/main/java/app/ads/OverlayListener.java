/*
 * Callback contract with one method, onDismiss, for a dismissed overlay.
 */
package app.ads;

public interface OverlayListener {
    void onDismiss();
}
