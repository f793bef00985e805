/*
 * A runnable over the main activity. Each run replaces whatever ads_container holds with a new
 * AdView, built from the activity's ad unit id and size, and then requests an ad.
 */
package main;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com.fenmeto.core.ui.main.MainActivity;

/**
 * Creates the main screen's banner (bannerAdId, adSize), puts it into ads_container as bannerView
 * and loads it.
 */
public final class InitRunnable implements Runnable {

    @Override
    public final void run() {
        activity.bannerView = new AdView(activity);
        activity.bannerView.setAdUnitId(activity.bannerAdId);
        activity.bannerView.setAdSize(activity.adSize);
        // Clearing the container first keeps a second run from stacking two banners.
        activity.binding.adsContainer.removeAllViews();
        activity.binding.adsContainer.addView(activity.bannerView);
        activity.bannerView.loadAd(new AdRequest(new AdRequest.Builder()));
    }

    public final MainActivity activity;

    public InitRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
