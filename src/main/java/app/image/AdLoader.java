/*
 * Full-screen callback for the stored interstitial: dismissal clears AdUtils.interstitialAd and
 * starts loading a new one, while a failed show only clears it.
 */
package app.image;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdLoader extends FullScreenContentCallback {
    public final AdLoadListener listener;

    public AdLoader(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The reference is cleared before reloading, so showInterstitialIfNeeded shows nothing
        // until AdLoadListener stores the new ad; a failed reload leaves it null.
        AdUtils.interstitialAd = null;
        Context context = listener.context;
        String adUnitId = listener.adUnitId;
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        InterstitialAd.load(context, adUnitId, adRequest, new AdLoadListener(context, adUnitId));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdUtils.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
