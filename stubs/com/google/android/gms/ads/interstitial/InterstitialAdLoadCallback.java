// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (Mobile Ads, not served
// by the registry).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    /**
     * Takes Object here; the real callback's onAdLoaded takes an InterstitialAd.
     */
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
