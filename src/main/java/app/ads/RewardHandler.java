/*
 * Runs when a rewarded ad reports a reward. It reads the stored diamond balance, adds the reported
 * amount, writes the sum back, then opens a dialog with the amount in its arguments.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.dialog.EarnSuccessDialog;

import com.fenmeto.core.ui.main.MainActivity;

import prefs.PrefsHelper;

/**
 * Pays out a watched rewarded ad: the reward the ad reports is added to numberOfDiamond (5000
 * when unset), and EarnSuccessDialog shows it as earnedDiamond.
 */
public class RewardHandler implements OnUserEarnedRewardListener {
    public final MainActivity activity;

    public RewardHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        int earnedDiamond = rewardItem.getAmount();
        // For example, with nothing stored and a reported amount of 10, the stored balance becomes
        // 5010.
        int diamonds = PrefsHelper.getInt(activity, "numberOfDiamond", 5000);
        PrefsHelper.putInt(activity, "numberOfDiamond", diamonds + earnedDiamond);
        Bundle bundle = new Bundle();
        // The dialog reads the amount from its arguments, so the key must match the one it looks
        // up.
        bundle.putInt("earnedDiamond", earnedDiamond);
        EarnSuccessDialog dialog = new EarnSuccessDialog();
        dialog.setArguments(bundle);
        // Shown with the activity's fragment manager and tagged with the dialog's class name.
        dialog.show(activity.getSupportFragmentManager(), EarnSuccessDialog.class.getName());
    }
}
