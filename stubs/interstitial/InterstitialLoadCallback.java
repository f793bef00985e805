// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (Mobile Ads, not served
// by the registry), under the name the app's callers use.
package interstitial;

import admob.LoadAdError;

public abstract class InterstitialLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
