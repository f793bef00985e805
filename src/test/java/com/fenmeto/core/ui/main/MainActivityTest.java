/*
 * Covers the main screen under Robolectric. It checks the diamond counter and page count on first
 * launch, switching between the Home and My works tabs with back, and the quit dialog. It also
 * checks the helper event sent when a tab is selected again, the rating dialog on a second launch,
 * and the earn-diamond dialog. Each test points ApiFactory at a StandInServer through a system
 * property and launches through launch(). launch() keeps each controller, so tearDown can destroy
 * every activity before the property is cleared and the server stopped.
 */
package com.fenmeto.core.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.coloring.databinding.MainBindingImpl;
import app.dialog.EarnDiamondDialog;
import app.event.HelperEvent;
import app.home.HomeFragment;
import app.network.ApiFactory;
import app.work.WorkFragment;

import com.fenmeto.gachagame.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;
    private final List<ActivityController<com.fenmeto.gachagame.MainActivity>> controllers = new ArrayList<>();

    /** Collects the HelperEvents posted while registered. */
    public static class EventRecorder {
        public final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onHelperEvent(HelperEvent event) {
            types.add(event.type);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        System.setProperty(ApiFactory.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        for (ActivityController<com.fenmeto.gachagame.MainActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
        System.clearProperty(ApiFactory.SERVER_PROPERTY);
        server.stop();
    }

    private MainActivity launch() {
        ActivityController<com.fenmeto.gachagame.MainActivity> controller =
                Robolectric.buildActivity(com.fenmeto.gachagame.MainActivity.class).setup();
        controllers.add(controller);
        // Idling runs the work the activity posted while starting, so the tab fragment and any
        // dialog exist before the test looks.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The tab's fragment that the container shows (the other tabs' fragments are detached). */
    private static Fragment shownTab(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void firstLaunchShowsDiamondsAndHomeAndHidesEmptyPageCount() {
        // With every server call failing, the checks see the screen without server data: 5000
        // diamonds and no page count.
        server.setFailing(true);
        MainActivity activity = launch();

        assertEquals("5000", activity.binding.titleView.getText().toString());
        assertEquals(View.GONE, ((MainBindingImpl) activity.binding).pagesCountView.getVisibility());
        assertTrue(shownTab(activity) instanceof HomeFragment);
        assertEquals(R.id.nav_home, activity.binding.navView.getSelectedItemId());
    }

    @Test
    public void backFromMyWorksReturnsHome() {
        MainActivity activity = launch();

        activity.binding.navView.setSelectedItemId(R.id.nav_my_works);
        ShadowLooper.idleMainLooper();
        assertTrue(shownTab(activity) instanceof WorkFragment);

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(shownTab(activity) instanceof HomeFragment);
        assertEquals(R.id.nav_home, activity.binding.navView.getSelectedItemId());
        // Back from a tab other than Home switches tabs instead of closing the activity.
        assertFalse(activity.isFinishing());

        // Coming back builds My works' view again.
        activity.binding.navView.setSelectedItemId(R.id.nav_my_works);
        ShadowLooper.idleMainLooper();
        assertTrue(shownTab(activity) instanceof WorkFragment);
    }

    @Test
    public void backAtHomeRootAsksToQuitAndYesFinishes() {
        MainActivity activity = launch();

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's click handling finish before the activity is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reselectingATabPostsItsHelperEvent() {
        MainActivity activity = launch();
        EventRecorder recorder = new EventRecorder();
        EventBus.getDefault().register(recorder);
        try {
            // Home is already selected after launch, so this call is a reselect and posts type 0.
            // The first My works call only switches tabs; the second is a reselect and posts type
            // 1, giving [0, 1].
            activity.binding.navView.setSelectedItemId(R.id.nav_home);
            activity.binding.navView.setSelectedItemId(R.id.nav_my_works);
            activity.binding.navView.setSelectedItemId(R.id.nav_my_works);
            ShadowLooper.idleMainLooper();
        } finally {
            // Unregistering in finally keeps the recorder from hearing events in later tests, even
            // when a step throws.
            EventBus.getDefault().unregister(recorder);
        }
        assertEquals(List.of(0, 1), recorder.types);
    }

    @Test
    public void secondLaunchAsksForARatingAndARatingIsStored() {
        launch();
        // Two launches in one test; the rating dialog is expected on the second.
        MainActivity activity = launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        // A rating of 5 dismisses the dialog, stores isRate as true and opens the app's store
        // listing, as the checks below show.
        ratingBar.setRating(5f);
        ShadowLooper.idleMainLooper();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isRate", false));
        assertFalse(dialog.isShowing());
        Intent listing = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, listing.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), listing.getDataString());
    }

    @Test
    public void diamondCounterOpensEarnDiamondDialog() {
        MainActivity activity = launch();

        activity.binding.titleView.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is looked up by EarnDiamondDialog.TAG, the tag it is shown under.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(EarnDiamondDialog.TAG) instanceof EarnDiamondDialog);
    }
}
