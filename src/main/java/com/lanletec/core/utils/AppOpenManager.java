/*
 * Keeps at most one app-open ad and shows it whenever the whole app comes back to the foreground.
 * The constructor registers for activity callbacks, which track the current activity, and for
 * process lifecycle events, which call onStart. At start, an ad is shown if one is loaded, is
 * under four hours old and no ad is already showing. Otherwise a new ad is requested, and its load
 * callback stores the ad and its load time. isShowingAd is static, so its value is shared across
 * instances.
 */
package com.lanletec.core.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lanletec.core.ui.base.BaseApplication;

import java.util.Date;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

import util.AdCallback;

/**
 * Loads and shows app open ads.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Checked in onStart, so a second ad is not shown while this flag is true.
     */
    public static boolean isShowingAd = false;

    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;
    /**
     * Milliseconds since the epoch of the last successful load; it is 0 before any load.
     */
    public long loadTime = 0;
    public final BaseApplication application;
    public final String adUnitId;

    /**
     * Creating the manager is enough to start it; nothing here removes these registrations.
     */
    public AppOpenManager(BaseApplication application, String adUnitId) {
        this.application = application;
        this.adUnitId = adUnitId;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad.
     */
    public final void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        // A failed load leaves appOpenAd unchanged, so the next foreground start tries again.
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(AppOpenAd ad) {
                        // The ad and its timestamp are set together, so an ad's age is measured
                        // from the moment it loaded.
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // A default request with no extra targeting.
        AdRequest request = new AdRequest(requestBuilder);
        // Loading is asynchronous; the result arrives only through loadCallback.
        AppOpenAd.load(
                application, adUnitId, request,
                loadCallback);
    }

    /**
     * Check if ad exists and was loaded less than four hours ago.
     */
    public final boolean isAdAvailable() {
        // 14400000 ms is 4 × 3600 × 1000. An ad loaded at time t is available until t plus 3 h 59
        // min 59.999 s.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        // Starting and resuming both update the activity, so the ad is shown on whichever activity
        // is in front.
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Any destroyed activity sets this to null.
        currentActivity = null;
    }

    /**
     * LifecycleObserver methods.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            AdCallback fullScreenContentCallback =
                    new AdCallback(this);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shows the ad on the activity recorded by the activity callbacks.
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // loadAd returns at once if an unexpired ad is already held. So when isShowingAd
            // blocks showing, no new request is made.
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

}
