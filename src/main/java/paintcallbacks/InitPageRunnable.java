/*
 * Builds a new banner on each run with the activity's ad unit and size, and keeps it in bannerView
 * so the activity can reach it later.
 */
package paintcallbacks;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com.fenmeto.core.ui.paint.PaintActivity;

/**
 * Posted to the banner frame once it is laid out: puts the banner into it and loads an ad.
 */
public final class InitPageRunnable implements Runnable {
    public final PaintActivity activity;

    public InitPageRunnable(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.bannerAdId);
        adView.setAdSize(activity.adSize);
        // Clearing the frame first means a second run replaces the banner instead of stacking two.
        activity.binding.adsContainer.removeAllViews();
        activity.binding.adsContainer.addView(adView);
        adView.loadAd(new AdRequest(new AdRequest.Builder()));
        activity.bannerView = adView;
    }
}
