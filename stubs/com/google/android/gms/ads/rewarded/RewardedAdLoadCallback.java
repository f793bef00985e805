// Stand-in for com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (Mobile Ads, not served by the
// registry).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    /**
     * Takes Object here; the real callback's onAdLoaded takes a RewardedAd.
     */
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
