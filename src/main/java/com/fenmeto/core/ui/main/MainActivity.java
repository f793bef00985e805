/*
 * Runs the app's three-tab main screen: the bottom navigation bar drives a FragNavController that
 * keeps one fragment stack per tab, and tabHistory records tab selections so back presses step
 * through earlier tabs before offering to quit. onCreate sets the theme, starts the ads SDK and an
 * interstitial load, lets the base class build binding and viewModel, then wires navigation, the
 * page observer, the first rewarded ad load and the rate-us check. rewardedAd is shared with
 * AdCallback, and its presence is mirrored into viewModel.adLoaded.
 */
package com.fenmeto.core.ui.main;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.image.AdLoadListener;
import app.image.AdUtils;

import app.ui2.BaseBindingActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.RewardHandler;
import app.event.HelperEvent;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.fenmeto.core.data.room.AppDatabase;
import com.fenmeto.gachagame.R;
import com.google.android.material.navigation.NavigationBarView;
import com.ncapdevi.fragnav.FragNavController;

import app.coloring.databinding.MainBinding;

import app.dialog.EarnDiamondDialog;
import app.home.HomeFragment;
import app.work.WorkFragment;

import java.util.ArrayList;
import java.util.Objects;

import main.DismissListener;
import main.ExitListener;
import main.InitListener;
import main.InitRunnable;
import main.LaterListener;
import main.PagesObserver;
import main.PrefsChangeListener;
import main.RateUsListener;
import main.RatingChangeListener;

import navigation.MainNavigator;

import org.greenrobot.eventbus.EventBus;

import app.ui.BaseViewModel;

import prefs.PrefsHelper;

public class MainActivity extends BaseBindingActivity<MainBinding, MainViewModel> implements MainNavigator,
    FragNavController.RootFragmentListener, FragNavController.TransactionListener,
    NavigationBarView.OnItemReselectedListener, NavigationBarView.OnItemSelectedListener,
    EarnDiamondDialog.Listener {


  /**
   * Keeps one fragment stack per tab; it is built in onCreate, so it is null before then.
   */
  public FragNavController fragmentStack;
  /**
   * Tab indices in the order the user selected them; only onNavigationItemSelected appends to it,
   * and only onBackPressed trims or clears it.
   */
  public ArrayList<Integer> tabHistory;
  public SharedPreferences preferences;

  /**
   * Null until a banner is created; the pause, resume and destroy handlers skip it while null.
   */
  public AdView bannerView;
  public AdSize adSize;

  /**
   * Held in a final field so the same instance is registered and unregistered, and because
   * SharedPreferences keeps listeners only weakly, this reference keeps it alive.
   */
  public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new PrefsChangeListener(this);

  /**
   * Null whenever no rewarded ad is ready; the load callback sets it, and the load-failure,
   * show-failure and dismiss handlers clear it.
   */
  public RewardedAd rewardedAd;

  public PrefsHelper prefsHelper;
  public static final int DEFAULT_PAGE_COUNT = 0;


  @Override
  public int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  public MainViewModel createViewModel() {
    // A fresh install, with nothing stored, starts at 5000 diamonds and zero pages.
    int numDiamonds = PrefsHelper.getInt(getApplicationContext(), "numberOfDiamond", 5000);
    int pagesWorked = PrefsHelper.getInt(getApplicationContext(), "numberOfPageWorked", DEFAULT_PAGE_COUNT);
    int pages = PrefsHelper.getInt(getApplicationContext(), "numberOfPage", DEFAULT_PAGE_COUNT);
    MainViewModel.Factory factory = new MainViewModel.Factory(numDiamonds, pagesWorked, pages);
    ViewModelStore store = getViewModelStore();
    Class<MainViewModel> cls = MainViewModel.class;
    String canonicalName = cls.getCanonicalName();
    // Local and anonymous classes have no canonical name, so no stable key could be built.
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    // Reuses the stored view model for this key, or creates and stores a new one
    String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
    // Because the key matches the provider's default key, the same instance survives configuration
    // changes, and the factory runs only when none is stored yet.
    return new ViewModelProvider(store, factory).get(key, cls);
  }


  /**
   * Requests a rewarded ad only when none is held, so calls made while an ad is loaded do
   * nothing. The loading flag becomes true on load and false on failure.
   */
  public final void loadRewardedAd() {
    if (rewardedAd == null) {
      AdRequest.Builder requestParams = new AdRequest.Builder();
      requestParams.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
      AdRequest adRequest = new AdRequest(requestParams);
      // A null id makes requireNonNull below throw a NullPointerException before any load starts.
      String adUnitId = rewardedAdId;
      RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
          rewardedAd = null;
          // postValue can be called from any thread, and observers get the update on the main
          // thread.
          viewModel.adLoaded.postValue(false);
        }

        @Override
        public void onAdLoaded(Object ad) {
          MainActivity.this.rewardedAd = (RewardedAd) ad;
          viewModel.adLoaded.postValue(true);
        }
      };
      Objects.requireNonNull(adUnitId, "AdUnitId cannot be null.");
      RewardedAd.load(this, adUnitId, adRequest, loadCallback);
    }
  }


  public final void openStoreListing() {
    try {
      // Tries the store app's market scheme first; if no activity handles it, the catch opens the
      // same listing over https.
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + this.getPackageName())));
    } catch (ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
    }
  }


  public final void selectMenuItem(int tabIndex) {
    Menu menu = binding.navView.getMenu();
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      // Matches on the item's order attribute, not its position, because tab indices come from
      // getOrder in onNavigationItemSelected.
      if (tabIndex == item.getOrder()) {
        item.setChecked(true);
      }
    }
  }

  /**
   * Shows a held rewarded ad. The AdCallback is attached before showing so its handlers cover
   * this showing. With no ad loaded, nothing happens.
   */
  @Override
  public void onDismiss() {
    RewardedAd ad = this.rewardedAd;
    if (ad != null) {
      ad.setFullScreenContentCallback(new AdCallback(MainActivity.this));
      // RewardHandler is the listener the SDK calls when the user earns the reward.
      rewardedAd.show(MainActivity.this, new RewardHandler(this));
    }
  }

  @Override
  public void onBackPressed() {
    // Back first pops within the current tab, then walks tabHistory, and only at a root with empty
    // history asks to quit. Example: at tab 2's root with history [0,1,2], back takes entry 1,
    // leaving [0,2], and shows tab 1; back again shows tab 0, leaving [2]; then size 1 shows tab 0
    // and clears; the next back opens the dialog.
    boolean isRoot = fragmentStack.isRootFragment();
    int last = -1;
    if (!isRoot) {
      // Pops one fragment off the current tab's stack
      fragmentStack.popFragment();
    } else if (tabHistory.size() == 0) {
      AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

      builder.setMessage(getString(R.string.are_you_sure_quit));
      builder.setPositiveButton(getString(R.string.yes), new ExitListener(this));
      builder.setNegativeButton(getString(R.string.no), DismissListener.INSTANCE);
      builder.setNeutralButton(getString(R.string.rate_us), new RateUsListener(this));
      AlertDialog dialog = builder.create();
      dialog.setOnCancelListener(null);
      dialog.setOnDismissListener(null);
      dialog.show();
    } else if (tabHistory.size() > 1) {
      if (tabHistory.size() != 0) {
        // The second-to-last entry is the tab selected before the latest one; removing it leaves
        // the last entry in place.
        last = tabHistory.get(tabHistory.size() - 2);
        tabHistory.remove(tabHistory.size() - 2);
      }

      fragmentStack.switchTab(last);
      selectMenuItem(last);
    } else {
      // With one entry left, the user returns to tab 0, and the cleared history makes the next
      // root back press open the quit dialog.
      fragmentStack.switchTab(0);
      selectMenuItem(0);
      tabHistory.clear();
    }
  }

  @SuppressLint({"CheckResult", "RestrictedApi"})
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Applied before super.onCreate so the theme is in place before the layout is inflated.
    setTheme(R.style.AppTheme_NoActionBar);
    // Initializes the mobile ads SDK
    MobileAds.initialize(this, InitListener.INSTANCE);
    try {
      // The interstitial unit id comes from the manifest's application meta-data under
      // admob_interstitial_id.
      ApplicationInfo ai = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = ai.metaData;
      String interstitialAdId = bundle.getString("admob_interstitial_id");
      AdRequest request = new AdRequest(new AdRequest.Builder());
      InterstitialAd.load(this, interstitialAdId, request, new AdLoadListener(this, interstitialAdId));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // Runs after the ad setup; binding and viewModel are read only after this call.
    super.onCreate(savedInstanceState);
    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

    // Setting the minimum height keeps the banner's space reserved before any banner is added.
    adSize = AdUtils.getAdSize(this);
    binding.adsContainer.setMinimumHeight(adSize.getHeightInPixels(this));

    viewModel.setView(this);

    tabHistory = new ArrayList<>();

    FragNavController.Builder builder = new FragNavController.Builder(savedInstanceState, getSupportFragmentManager(), R.id.container);
    builder.transactionListener(this);
    // Three root tabs, matching indices 0 to 2 in getRootFragment.
    builder.rootFragmentListener(this, 3);
    fragmentStack = builder.build();

    // Selects the first tab, clears any restored fragments and shows its root fragment
    fragmentStack.initialize(0);

    binding.navView.setOnItemSelectedListener(this);
    binding.navView.setOnItemReselectedListener(this);

    AppDatabase db = AppDatabase.getInstance(getApplicationContext());
    // The observer is tied to this activity's lifecycle, so it stops receiving updates once the
    // activity is destroyed.
    db.pageDao().countModifiedOptions().observe(this, new PagesObserver(MainActivity.this));
    prefsHelper = new PrefsHelper(getApplicationContext());
    // This is the first rewarded ad load; later loads follow each dismissal through AdCallback.
    loadRewardedAd();
    //------Rate us dialog
    if (!prefsHelper.preferences.getBoolean("isRate", false) & (prefsHelper.preferences.getInt("countForRate", 0) >= 1)) {
      AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
      // Not cancelable, so back and outside touches do nothing; the rating bar's and the later
      // text's listeners are both handed the dialog.
      dialogBuilder.setCancelable(false);

      View rateView = getLayoutInflater().inflate(R.layout.dialog_rate_us, binding.rootLayout, false);
      final ImageView logoView = rateView.findViewById(R.id.iv_logo);
      final RatingBar ratingBar = rateView.findViewById(R.id.ratingBar);
      final TextView txtLater = rateView.findViewById(R.id.tv_later);
      try {
        logoView.setImageDrawable(getPackageManager().getApplicationIcon(getPackageName()));
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
      dialogBuilder.setView(rateView);

      final AlertDialog dialog = dialogBuilder.create();
      dialog.setOnCancelListener(null);
      dialog.setOnDismissListener(null);
      ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(MainActivity.this, dialog));
      txtLater.setOnClickListener(new LaterListener(dialog));
      dialog.show();
    } else {
      (prefsHelper.editor = prefsHelper.preferences.edit()).putInt("countForRate", prefsHelper.preferences.getInt("countForRate", 0) + 1);
      prefsHelper.editor.apply();
    }
    // Posted, so it runs later on the main thread once the current setup has finished.
    binding.adsContainer.post(new InitRunnable(this));
  }


  @Override
  public void onDestroy() {
    // Releases the banner's ad resources and detaches it from the container before the activity
    // goes away.
    if (bannerView != null) {
      bannerView.destroy();
      binding.adsContainer.removeAllViews();
    }
    super.onDestroy();
  }

  @Override
  public void onDiamondClick(View view) {
    Bundle bundle = new Bundle();
    // The dialog receives has_error false as an argument and reports back to this activity through
    // its listener field.
    bundle.putBoolean("has_error", false);
    EarnDiamondDialog dialog = new EarnDiamondDialog();
    dialog.setArguments(bundle);
    dialog.listener = MainActivity.this;
    dialog.show(getSupportFragmentManager(), EarnDiamondDialog.TAG);
  }


  @Override
  public void onPause() {
    if (bannerView != null) {
      bannerView.pause();
    }
    super.onPause();
    // Unregistered on pause and registered again in onResume, so preference changes reach
    // prefsListener only while the activity is resumed.
    preferences.unregisterOnSharedPreferenceChangeListener(prefsListener);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (bannerView != null) {
      bannerView.resume();
    }
    preferences.registerOnSharedPreferenceChangeListener(prefsListener);
  }

  /**
   * The root fragment of each tab: 0 Home, 1 My works, 2 Settings.
   */
  @Override
  public Fragment getRootFragment(int index) {
    switch (index) {
      case 0:
        return new HomeFragment();
      case 1:
        return new WorkFragment();
      case 2:
        return new SettingsFragment();
      default:
        // Reached only for an index outside the three tabs declared in onCreate.
        throw new IllegalStateException("Need to send an index that we know");
    }
  }

  @Override
  public void onTabTransaction(Fragment fragment, int index) {
  }

  @Override
  public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {
  }

  /**
   * Switches to the tab whose menu order is the item's, and records it in the tab history that
   * onBackPressed reads.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Each item's order doubles as its tab index, so menu orders must be 0 to 2.
    int index = item.getOrder();
    fragmentStack.switchTab(index);
    tabHistory.add(index);
    return true;
  }

  /**
   * Selecting the shown tab again posts its HelperEvent, so Home (0) and My works (1) scroll back to
   * the top.
   */
  @Override
  public void onNavigationItemReselected(MenuItem item) {
    EventBus.getDefault().post(new HelperEvent(item.getOrder()));
  }

}
