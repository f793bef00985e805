/*
 * A single static counter that callers read and change directly.
 */
package app.image;

/**
 * Counts page openings for AdUtils.showInterstitialIfNeeded, which shows the interstitial on every
 * third one. Process-wide, starting at 0.
 */
public class AdCounter {
    public static int count = 0;
}
