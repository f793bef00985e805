/*
 * Interstitial load callback that stores the loaded ad in the static AdUtils.interstitialAd, or
 * clears it when loading fails.
 */
package app.image;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadListener extends InterstitialAdLoadCallback {
    public final Context context;
    public final String adUnitId;

    public AdLoadListener(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdUtils.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(Object ad) {
        AdUtils.interstitialAd = (InterstitialAd) ad;
        // The AdLoader gets this listener so that after dismissal it can reload with the same
        // context and ad unit id.
        AdUtils.interstitialAd.setFullScreenContentCallback(new AdLoader(this));
    }
}
