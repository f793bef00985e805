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
import android.os.RemoteException;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.image.AdLoadListener;
import app.image.AdUtils;

import app.ui2.BaseBindingActivity;

import app.ads2.da0;
import app.ads2.fn0;
import app.ads2.fs;
import app.ads2.h70;
import app.ads2.lo;
import app.ads2.n10;
import app.ads2.nn;
import app.ads2.r10;
import app.ads2.r70;
import app.ads2.s7_2;
import app.ads2.t70;
import app.ads2.tq;
import app.ads2.uq;
import app.ads2.vh;
import app.ads2.xq;
import app.ads2.yq;
import app.ads2.zr;

import com.fenmeto.core.data.room.AppDatabase;
import com.fenmeto.gachagame.R;

import d5.e1_2;

import app.coloring.databinding.MainBinding;

import app.dialog.EarnDiamondDialog;

import java.util.ArrayList;
import java.util.Objects;

import main.DismissListener;
import main.ExitListener;
import main.InitListener;
import main.InitRunnable;
import main.LaterListener;
import main.MainView;
import main.PagesObserver;
import main.PrefsChangeListener;
import main.RateUsListener;
import main.RatingChangeListener;
import main.RewardListener;

import app.ui.BaseViewModel;

import prefs.Prefs;
import prefs.PrefsHelper;

import t5.m_2;

/**
 * Main screen with bottom navigation tabs, banner and interstitial ads, and the quit and rate-us
 * dialogs. Tab selection, fragment stack and diamond dialog callbacks come back to this activity.
 */
public class MainActivity extends BaseBindingActivity<MainBinding> implements MainView, pa.b_2,
    pa.a_2.d_2, pa.a_2.c_2,
    o7.f_2.b_2, o7.f_2.c_2,
    EarnDiamondDialog.Listener {

  public MainViewModel viewModel2;
  public MainBinding binding4;

  public pa.a_2 fragmentStack;
  public s7_2 navState;
  public SharedPreferences preferences;

  public v4.g_2 adHolder;
  public v4.f_2 adSize;

  /**
   * Registered in onResume and unregistered in onPause, so preference changes reach this screen
   * only while it is in the foreground.
   */
  public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new PrefsChangeListener(this);

  public k5.a_2 interstitialAd;

  public PrefsHelper prefsHelper;
  public static final int DEFAULT_ZERO = 0;


  @Override
  public int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  public BaseViewModel createViewModel() {
    // A first launch starts with 5000 diamonds and zero pages. The factory values are used only
    // when the store holds no view model yet; an existing one keeps its own counts.
    int numDiamonds = Prefs.getInt(getApplicationContext(), "numberOfDiamond", 5000);
    int numDiamonds2 = Prefs.getInt(getApplicationContext(), "numberOfPageWorked", DEFAULT_ZERO);
    int numDiamonds3 = Prefs.getInt(getApplicationContext(), "numberOfPage", DEFAULT_ZERO);
    MainViewModel.Factory factory = new MainViewModel.Factory(numDiamonds, numDiamonds2, numDiamonds3);
    ViewModelStore store = t();
    Class<MainViewModel> cls = MainViewModel.class;
    String canonicalName = cls.getCanonicalName();
    // The store key is built from the canonical name, and local and anonymous classes have none.
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    // Reuses the stored view model for this key, or creates and stores a new one
    String key = k.f_2.a("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
    ViewModel viewModel = store.a.get(key);
    if (cls.isInstance(viewModel)) {
      if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
        ((ViewModelProvider.OnRequeryFactory) (Object) factory).b(viewModel);
      }
    } else {
      viewModel = (Object) factory instanceof ViewModelProvider.KeyedFactory
          ? ((ViewModelProvider.KeyedFactory) (Object) factory).c(key, MainViewModel.class)
          : factory.a(MainViewModel.class);
      ViewModel previous = store.a.put(key, viewModel);
      if (previous != null) {
        previous.b();
      }
    }
    // Also kept in viewModel2, which onCreate and the ad callbacks read.
    return viewModel2 = (MainViewModel) viewModel;
  }


  /**
   * Requests an interstitial only when none is held, so calls made while an ad is loaded do
   * nothing. The loading flag becomes true on load and false on failure.
   */
  public final void loadInterstitialAd() {
    if (interstitialAd == null) {
      tq requestParams = new tq();
      requestParams.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
      uq adRequest = new uq(requestParams);
      String adUnitId = rewardedAdId;
      k5.b_2 loadCallback = new k5.b_2() {
        @Override
        public void a(v4.k_2 loadAdError) {
          interstitialAd = null;
          viewModel2.loadingState2.i(false);
        }

        @Override
        public void b(Object ad) {
          MainActivity.this.interstitialAd = (k5.a_2) ad;
          viewModel2.loadingState2.i(true);
        }
      };
      m_2.i(adUnitId, "AdUnitId cannot be null.");
      r70 loader = new r70(this, adUnitId);
      try {
        h70 remote = loader.a;
        // With no remote loader, nothing is requested and neither callback runs, so the flag keeps
        // its last value.
        if (remote != null) {
          remote.b3(nn.a.a(loader.b, adRequest), new t70(loadCallback, loader));
        }
      } catch (RemoteException e) {
        // A failed remote call is only logged, and no callback follows.
        e1_2.l("#007 Could not call remote method.", e);
      }
    }
  }


  /**
   * Tries the store app first and falls back to the web listing when nothing handles the market
   * scheme.
   */
  public final void openStoreListing() {
    try {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + this.getPackageName())));
    } catch (ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
    }
  }


  /**
   * Tabs are matched by menu order, not by item id, so the order of the menu items must follow the
   * tab indices.
   */
  public final void selectMenuItem(int value) {
    Menu menu = binding4.navView.getMenu();
    for (int x = 0; x < menu.size(); x++) {
      MenuItem item = menu.getItem(x);
      if (value == item.getOrder()) {
        item.setChecked(true);
      }
    }
  }

  /**
   * Shows a held interstitial. The AdCallback is attached before showing so its handlers cover
   * this showing. With no ad loaded, nothing happens.
   */
  @Override
  public void onDismiss() {
    k5.a_2 ad = this.interstitialAd;
    if (ad != null) {
      ad.a(new AdCallback(MainActivity.this));
      interstitialAd.b(MainActivity.this, new RewardListener(this));
    }
  }

  /**
   * Back first pops within the current tab. At a tab root it asks to quit if there is no tab
   * history, and otherwise returns to an earlier tab.
   */
  @Override
  public void onBackPressed() {
    boolean isRoot = fragmentStack.f();
    int last = -1;
    if (!isRoot) {
      pa.a_2 controller = fragmentStack;
      if (controller.f()) {
        throw new UnsupportedOperationException("You can not popFragment the rootFragment. If you need to change this fragment, use replaceFragment(fragment)");
      }
      int currentIndex = controller.d;
      if (currentIndex == -1) {
        throw new UnsupportedOperationException("You can not pop fragments when no tab is selected");
      }
      // Pops one fragment off the current tab's stack
      if (1 >= controller.b.get(currentIndex).size() - 1) {
        controller.a(null);
      } else {
        BackStackRecord transaction = new BackStackRecord(controller.c);
        // Runs exactly once: one fragment per back press.
        for (int i = 0; i < 1; i++) {
          Fragment popped = controller.c.I(controller.b.get(controller.d).pop().b0);
          if (popped != null) {
            transaction.e(popped);
          }
        }
        boolean pushFragment = true;
        Fragment fragment = controller.g(transaction);
        if (fragment != null) {
          transaction.c();
          pushFragment = false;
        } else if (controller.b.get(controller.d).isEmpty()) {
          fragment = controller.e(controller.d);
          transaction.d(controller.a, fragment, controller.d(fragment), 1);
          transaction.c();
        } else {
          fragment = controller.b.get(controller.d).peek();
          transaction.d(controller.a, fragment, fragment.b0, 1);
          transaction.c();
          pushFragment = false;
        }
        controller.c();
        if (pushFragment) {
          controller.b.get(controller.d).push(fragment);
        }
        // Records the fragment now shown.
        controller.f = fragment;
      }
    } else if (((ArrayList) navState.E).size() == 0) {
      int newTheme = f.f_2.e(this, 0);
      ContextThemeWrapper context = new ContextThemeWrapper(MainActivity.this,
          f.f_2.e(this, newTheme));
      AlertController.AlertParams params = new AlertController.AlertParams(context);

      params.f = getString(R.string.are_you_sure_quit);
      params.g = getString(R.string.yes);
      params.h = new ExitListener(this);
      params.i = getString(R.string.no);
      params.j = DismissListener.INSTANCE;
      params.k = getString(R.string.rate_us);
      params.l = new RateUsListener(this);
      f.f_2 dialog = new f.f_2(context, newTheme);
      params.a(dialog.G);
      dialog.setCancelable(params.m);
      if (params.m) {
        dialog.setCanceledOnTouchOutside(true);
      }
      dialog.setOnCancelListener(null);
      dialog.setOnDismissListener(null);
      DialogInterface.OnKeyListener keyListener = params.n;
      if (keyListener != null) {
        dialog.setOnKeyListener(keyListener);
      }
      dialog.show();
    } else if (((ArrayList) navState.E).size() > 1) {
      s7_2 history = navState;
      if (((ArrayList) history.E).size() != 0) {
        ArrayList list = (ArrayList) history.E;
        last = (Integer) list.get(list.size() - 2);
        ArrayList list1 = (ArrayList) history.E;
        list1.remove(list1.size() - 2);
      }

      fragmentStack.h(last);
      selectMenuItem(last);
    } else {
      fragmentStack.h(0);
      selectMenuItem(0);
      ((ArrayList) navState.E).clear();
    }
  }

  @SuppressLint({"CheckResult", "RestrictedApi"})
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must be set before super.onCreate so views are inflated with this theme.
    setTheme(R.style.AppTheme_NoActionBar);
    // Initializes the mobile ads SDK
    InitListener initListener = InitListener.INSTANCE;
    yq manager = yq.b();
    Object lock = manager.b;
    // The lock makes the check and the flag update atomic, so only the first call runs the setup
    // below. Later calls only queue their listener or take the second branch.
    synchronized (lock) {
      if (manager.d) {
        yq.b().a.add(initListener);
      } else if (manager.e) {
        manager.a();
      } else {
        manager.d = true;
        yq.b().a.add(initListener);
        try {
          // Creates the shared instance on first use.
          if (n10.b == null) {
            n10.b = new n10();
          }
          n10.b.a(this, null);
          manager.d(this);
          manager.c.F3(new xq(manager));
          manager.c.A0(new r10());
          manager.c.i();
          manager.c.s3(null, new a6.b_2<>(null));
          Objects.requireNonNull(manager.f);
          Objects.requireNonNull(manager.f);
          fs.c(this);
          zr<Boolean> flag = fs.n3;
          if (!lo.d.c.a(flag).booleanValue() && !manager.c().endsWith("0")) {
            e1_2.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
            manager.g = new fn0(manager, 1);
            da0.b.post(new vh(manager, initListener, 1, null));
          }
        } catch (RemoteException e) {
          // Only logged; onCreate goes on either way.
          e1_2.k("MobileAdsSettingManager initialization failed", e);
        }
      }
    }
    try {
      ApplicationInfo ai = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = ai.metaData;
      // The interstitial id comes from manifest meta-data, so it can change without code changes.
      String myApiKey = bundle.getString("admob_interstitial_id");
      v4.e_2 request = new v4.e_2(new v4.e_2.a_2());
      e5.a_2.a(this, myApiKey, request, new AdLoadListener(this, myApiKey));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // Runs after the ad setup; binding and viewModel2 are read only after this call.
    super.onCreate(savedInstanceState);
    preferences = g1.a_2.a(getApplicationContext());

    binding4 = binding;

    // Reserves the banner height up front so the layout does not jump when the ad arrives.
    adSize = AdUtils.getAdSize(this);
    binding4.adsContainer.setMinimumHeight(adSize.a(this));

    viewModel2.attachView(this);

    // Tab history starts empty on every creation and is not restored from savedInstanceState.
    navState = new s7_2();

    pa.a_2.b_2 builder = new pa.a_2.b_2(savedInstanceState, A(), R.id.container);
    builder.e = this;
    builder.d = this;
    builder.f = 3;
    pa.a_2 controller = new pa.a_2(builder, savedInstanceState, null);
    fragmentStack = controller;

    // Selects the first tab, clears any restored fragments and shows its root fragment
    controller.d = 0;
    if (controller.b.size() < 0) {
      throw new IndexOutOfBoundsException("Starting index cannot be larger than the number of stacks");
    }
    controller.d = 0;
    if (controller.c.M() != null) {
      FragmentTransaction transaction = controller.b(null);
      for (Fragment fragment : controller.c.M()) {
        if (fragment != null) {
          transaction.e(fragment);
        }
      }
      transaction.c();
      controller.c();
    }
    FragmentTransaction transaction = controller.b(null);
    Fragment fragment = controller.e(0);
    transaction.d(controller.a, fragment, controller.d(fragment), 1);
    transaction.c();
    controller.c();
    controller.f = fragment;

    binding4.navView.setOnItemSelectedListener(this);
    binding4.navView.setOnItemReselectedListener(this);

    AppDatabase db = AppDatabase.getInstance(getApplicationContext());
    db.pageDao().getPages().e(this, new PagesObserver(MainActivity.this));
    prefsHelper = new PrefsHelper(getApplicationContext());
    loadInterstitialAd();
    //------Rate us dialog
    if (!prefsHelper.preferences.getBoolean("isRate", false) & (prefsHelper.preferences.getInt("countForRate", 0) >= 1)) {
      int newTheme = f.f_2.e(this, 0);
      AlertController.AlertParams params = new AlertController.AlertParams(
          new ContextThemeWrapper(MainActivity.this, f.f_2.e(this, newTheme)));
      // Not cancelable by back or outside touch. The rating bar and the later text get the dialog
      // to act on.
      params.m = false;

      // Inflated against rootLayout for its layout params but not attached; the dialog hosts the
      // view.
      View viewCustom = getLayoutInflater().inflate(R.layout.dialog_rate_us, binding4.rootLayout, false);
      final ImageView img = viewCustom.findViewById(R.id.iv_logo);
      final RatingBar ratingBar = viewCustom.findViewById(R.id.ratingBar);
      final TextView txtLater = viewCustom.findViewById(R.id.tv_later);
      try {
        // A missing own package only loses the logo; the dialog still shows.
        img.setImageDrawable(getPackageManager().getApplicationIcon(getPackageName()));
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
      params.q = viewCustom;

      final f.f_2 dialog = new f.f_2(params.a, newTheme);
      params.a(dialog.G);
      dialog.setCancelable(params.m);
      if (params.m) {
        dialog.setCanceledOnTouchOutside(true);
      }
      dialog.setOnCancelListener(null);
      dialog.setOnDismissListener(null);
      DialogInterface.OnKeyListener keyListener = params.n;
      if (keyListener != null) {
        dialog.setOnKeyListener(keyListener);
      }
      ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(MainActivity.this, dialog));
      txtLater.setOnClickListener(new LaterListener(dialog));
      dialog.show();
    } else {
      PrefsHelper helper = prefsHelper;
      (helper.editor = helper.preferences.edit()).putInt("countForRate", helper.preferences.getInt("countForRate", 0) + 1);
      helper.editor.apply();
    }
    // Queued on the container, so it runs after the current UI message, once the view is attached.
    binding4.adsContainer.post(new InitRunnable(this));
  }


  @Override
  public void onDestroy() {
    // Only when a banner exists; its views are removed from the container before the activity
    // goes.
    if (adHolder != null) {
      adHolder.a();
      binding4.adsContainer.removeAllViews();
    }
    super.onDestroy();
  }

  @Override
  public void onDiamondClick(View view) {
    // The dialog gets has_error=false and reports back to this activity as its listener.
    Bundle bundle = new Bundle();
    bundle.putBoolean("has_error", false);
    EarnDiamondDialog dialog = new EarnDiamondDialog();
    dialog.p0(bundle);
    dialog.listener = MainActivity.this;
    dialog.B0(A(), EarnDiamondDialog.TAG);
  }


  @Override
  public void onPause() {
    if (adHolder != null) {
      adHolder.c();
    }
    super.onPause();
    // Paired with the registration in onResume so each pause/resume cycle registers once.
    preferences.unregisterOnSharedPreferenceChangeListener(prefsListener);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (adHolder != null) {
      adHolder.d();
    }
    preferences.registerOnSharedPreferenceChangeListener(prefsListener);
  }

}
