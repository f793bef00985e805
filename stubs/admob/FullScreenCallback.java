// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Mobile Ads, not served by the
// registry), under the name the app's callers use.
package admob;

public abstract class FullScreenCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
