// Stand-in for com.google.android.gms.ads.MobileAds (Mobile Ads, not served by the registry):
// initialisation completes at once, reported on the main looper.
package admob;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        adcore.MainThread.handler.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
