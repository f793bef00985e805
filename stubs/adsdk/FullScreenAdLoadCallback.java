// Stand-in for com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (Mobile Ads, not served by the
// registry); FullScreenAd is the rewarded ad.
package adsdk;

import admob.LoadAdError;

public abstract class FullScreenAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
