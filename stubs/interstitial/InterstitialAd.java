// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (Mobile Ads, not served by the
// registry). A load succeeds with a blank ad, reported on the main looper; showing reports shown and then
// dismissed to the full-screen callback. Nothing leaves the machine.
package interstitial;

import android.app.Activity;
import android.content.Context;

import adcore.MainThread;
import admob.AdRequest;
import admob.FullScreenCallback;

public class InterstitialAd {
    private FullScreenCallback callback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialLoadCallback loadCallback) {
        MainThread.handler.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        MainThread.handler.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
