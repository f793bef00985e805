// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener (Mobile Ads, not served by the
// registry).
package admob;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
