// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd (Mobile Ads, not served by the registry),
// under the name the app's callers use. A load succeeds with a blank ad, reported on the main looper;
// showing reports shown, then the reward (REWARD_AMOUNT diamonds) to the listener, then dismissed.
// Nothing leaves the machine.
package adsdk;

import android.app.Activity;
import android.content.Context;

import adcore.MainThread;
import admob.AdRequest;
import admob.FullScreenCallback;
import admob.OnUserEarnedRewardListener;
import admob.RewardItem;

public class FullScreenAd {
    /** The reward every shown ad grants. */
    public static final int REWARD_AMOUNT = 100;

    private FullScreenCallback callback;

    private FullScreenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, FullScreenAdLoadCallback loadCallback) {
        MainThread.handler.post(() -> loadCallback.onAdLoaded(new FullScreenAd()));
    }

    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        MainThread.handler.post(() -> {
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
