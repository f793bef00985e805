package com.fenmeto.core.ui.main;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Holds its activity; each instance is attached for one showing started from onDismiss.
 */
public class AdCallback extends FullScreenContentCallback {

  private final MainActivity activity;

  public AdCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    // Called when ad is dismissed.
    // Set the ad reference to null so you don't show the ad a second time.
    activity.rewardedAd = null;
    // The flag goes false before reloading because the next ad is not ready yet.
    activity.viewModel.adLoaded.postValue(false);
    activity.loadRewardedAd();
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    // Called when ad fails to show.
    activity.rewardedAd = null;
  }

  @Override
  public void onAdShowedFullScreenContent() {

  }
}
