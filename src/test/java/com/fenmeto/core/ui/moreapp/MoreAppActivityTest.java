/*
 * Tests the paged list of other apps: a first page of ten rows, and the next page loaded when the
 * list reaches its end or when the first page does not fill the screen. It also covers one request
 * for two early load calls, the retry and empty rows, pull to refresh, and the store or web link a
 * row opens. RxJava is set up so requests run at once on the calling thread while results arrive
 * through the main looper, which each step idles. The server URL goes in through the
 * "gachagame.server" system property. The default screen is small, so reaching the second page
 * needs a scroll.
 */
package com.fenmeto.core.ui.moreapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.ListStatus;

import com.fenmeto.gachagame.R;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import model.AppItem;

import server.StandInServer;

// A screen on which the first page's last rows are out of view until the list scrolls.
@Config(qualifiers = "w320dp-h360dp")
@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Set before any activity opens, so its first request goes to this server.
        System.setProperty("gachagame.server", server.url());
        // Requests run at once on the calling thread; results still come back through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
    }

    @After
    public void tearDown() {
        // Resetting the plugin hooks keeps the trampoline and main-looper schedulers from leaking
        // into other tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        System.clearProperty("gachagame.server");
        server.stop();
    }

    private MoreAppActivity open() {
        MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        // Idling delivers the first page's result, which is posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View row(MoreAppActivity activity, int position) {
        RecyclerView list = activity.binding.recyclerView;
        // A row out of view has no view holder, so the list scrolls to it and the looper runs the
        // layout before the lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheFirstPageThenTheSecondAtTheEnd() {
        MoreAppActivity activity = open();
        assertEquals(10, activity.adapter.getItemCount());
        assertEquals("com.example.colouring.animals", activity.adapter.items.get(0).getPackageId());
        assertEquals(View.VISIBLE, activity.binding.refreshLayout.getVisibility());

        // Scrolling by 10000 pixels goes far past the first page's rows and loads the next page.
        // Two more apps make 12, and nextPage becomes null because no third page follows.
        activity.binding.recyclerView.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, activity.adapter.getItemCount());
        assertEquals("com.example.colouring.mandala", activity.adapter.items.get(11).getPackageId());
        assertNull(activity.viewModel.nextPage);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aFirstPageThatFitsOnTheScreenIsFollowedByTheNextWithoutAScroll() {
        MoreAppActivity activity = open();
        // On the 800dp-tall screen all ten rows fit, so the next page loads without a scroll and
        // the list reaches 12.
        assertEquals(12, activity.adapter.getItemCount());
        assertNull(activity.viewModel.nextPage);
    }

    @Test
    public void aSecondCallBeforeTheAnswerAsksForNothing() {
        MoreAppActivity activity = open();
        // Requests wait until the test runs them, so both calls come before the first answer.
        List<Runnable> requests = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(requests::add));
        activity.onLoadMore();
        activity.onLoadMore();
        // size() is read on every pass, so a request queued while an earlier one runs is also run.
        // The two calls must still yield only one extra page: 12 distinct apps.
        for (int i = 0; i < requests.size(); i++) {
            requests.get(i).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(12, activity.adapter.getItemCount());
        assertEquals(12, activity.adapter.items.stream().map(AppItem::getPackageId).distinct().count());
    }

    @Test
    public void aFailureShowsTheRetryRowAndRetryLoads() {
        server.setFailing(true);
        MoreAppActivity activity = open();
        // With the server failing, the list holds a single row of view type 2, the retry row, and
        // an error toast appears.
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(2, activity.adapter.getItemViewType(0));
        assertEquals(activity.getString(R.string.more_app_error), ShadowToast.getTextOfLatestToast());

        server.setFailing(false);
        // The retry button sits inside that row. Its click loads the first page again from the
        // now-working server, giving 10 items and the SUCCESS state.
        row(activity, 0).findViewById(R.id.btn_retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ListStatus.SUCCESS, activity.viewModel.loadState.getValue());
        assertEquals(10, activity.adapter.getItemCount());
    }

    @Test
    public void anEmptyListShowsTheEmptyRow() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress() when
        // the property is set.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/apps", exchange -> {
            // An empty data array, no next page and a total of 0.
            byte[] body = "{\"data\":[],\"next\":null,\"total\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        empty.start();
        System.setProperty("gachagame.server", "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        try {
            MoreAppActivity activity = open();
            assertEquals(1, activity.adapter.getItemCount());
            // A single row of view type 3, the empty row, takes the list's place.
            assertEquals(3, activity.adapter.getItemViewType(0));
            assertEquals(View.VISIBLE, row(activity, 0).getVisibility());
        } finally {
            // Stopping with delay 0 frees the port at once, even when an assertion failed.
            empty.stop(0);
        }
    }

    @Test
    public void pullToRefreshReloadsFromTheFirstPage() throws Exception {
        MoreAppActivity activity = open();
        activity.binding.recyclerView.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, activity.adapter.getItemCount());

        SwipeRefreshLayout refreshLayout = activity.binding.refreshLayout;
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection lets the test call onRefresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, activity.adapter.getItemCount());
        // After a refresh the list is back to the first page's 10 rows, and the next page to load
        // is 2 again.
        assertEquals((Integer) 2, activity.viewModel.nextPage);
        assertFalse(refreshLayout.isRefreshing());
    }

    @Test
    public void aTapOpensTheStoreApp() {
        MoreAppActivity activity = open();
        row(activity, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Row 1 is the app com.example.colouring.cars, so its store link carries that package id.
        assertEquals(Uri.parse("market://details?id=com.example.colouring.cars"), intent.getData());
    }

    @Test
    public void aTapOpensTheWebListingWhenNoStoreAppIsThere() {
        MoreAppActivity activity = open();
        // With checkActivities on, starting an intent that no activity resolves fails, so the
        // store-app intent cannot start. The started intent must then be the web listing, for
        // which a browser is registered below.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.colouring.cars"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);

        row(activity, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(web.getData(), intent.getData());
    }
}
