/*
 * Holds the one shared interstitial ad and two helpers. One computes an adaptive banner size from
 * screen width and height in dp; the other shows the interstitial on every third call.
 */
package app.image;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdUtils {
    public static InterstitialAd interstitialAd = null;

    public static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in dp: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                .getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            // -1 marks an unreadable screen height and selects the standard banner instead.
            screenHeight = -1;
        }
        AdSize adSize;
        if (screenHeight == -1) {
            adSize = AdSize.BANNER;
        } else {
            // the ad may take at most 15% of the screen height, capped at 90 and at least 50
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            // Height follows the width tiers, then the cap, then the floor. Width 392 gives
            // round(392/320*50) = 61, within a cap of 90 at 800 dp height. At 300 dp height the
            // cap is 45, yet the floor still raises the result to 50.
            int adHeight = Math.max(Math.min(
                    adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F) :
                            adWidth > 632 ? 81 :
                                    adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F) :
                                            adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F),
                    maxHeight), 50);
            adSize = new AdSize(adWidth, adHeight);
        }
        adSize.adaptive = true;
        return adSize;
    }

    public static void showInterstitialIfNeeded(Activity activity) {
        int count = AdCounter.count;
        boolean show = true;
        // the ad is shown and the counter reset once the counter reaches three
        if ((AdCounter.count = count + 1) >= 3) {
            AdCounter.count = 0;
        } else {
            show = false;
        }
        if (show) {
            InterstitialAd ad = AdUtils.interstitialAd;
            if (ad != null) {
                ad.show(activity);
            }
        }
    }

}
