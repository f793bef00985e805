// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd (Mobile Ads, not served by the registry).
// A load succeeds with a blank ad, reported on the main looper; showing reports shown, then the reward
// (REWARD_AMOUNT diamonds) to the listener, then dismissed. Nothing leaves the machine.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedAd {
    /** The reward every shown ad grants. */
    public static final int REWARD_AMOUNT = 100;

    private FullScreenContentCallback callback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored and every show grants the reward; the real ad grants it only once
     * the user earns it, in the ad unit's amount.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            listener.onUserEarnedReward(new RewardItem(REWARD_AMOUNT, "diamond"));
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
