// Stand-in for com.google.android.gms.ads.AdView (Mobile Ads, not served by the registry). A banner
// that loads a blank ad: an empty view of the ad size's height. Nothing leaves the machine.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The blank ad arrives on the main looper and takes the ad size's height. */
    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            setMinimumHeight(adSize.getHeightInPixels(getContext()));
            requestLayout();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Empty in this stub; the Mobile Ads AdView pauses its ad refresh and other processing here,
     * and resume restarts it.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        loaded = false;
    }
}
