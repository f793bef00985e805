package app.image;

import android.content.Context;

import admob.LoadAdError;
import interstitial.InterstitialAd;
import interstitial.InterstitialLoadCallback;

public class AdLoadListener extends InterstitialLoadCallback {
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
        // Stores the ad where AdUtils shows it and attaches an AdLoader that reuses this context
        // and unit id for the next load.
        AdUtils.interstitialAd = (InterstitialAd) ad;
        AdLoader adLoader = new AdLoader(this);
        AdUtils.interstitialAd.setCallback(adLoader);
    }
}
