/*
 * Drives the launched app through HomeScreen to check the Home grid against StandInServer. The
 * checks cover pages arriving in tens as the grid reaches its last cell, a single subscription
 * kept across tab switches, pull-to-refresh, the retry footer after a failed load, what a tap
 * opens, and how often the interstitial shows. Each test gets a fresh HomeScreen in setUp, which
 * starts its server and points ApiFactory at it. tearDown ends the activity, closes the database
 * and stops the server, so no state carries between tests. Waits run the main looper in short
 * rounds until a condition holds.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.coloring.databinding.PictureItemBindingImpl;
import app.data.PageRemoteMediator;
import app.dialog.BuyPageDialog;
import app.image.AdUtils;
import app.model.PageOptions;
import app.model.PageWithOptions;
import app.network.ApiFactory;
import app.ui.ClickAdapter;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.fenmeto.core.ui.paint.PaintActivity;
import com.fenmeto.gachagame.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import prefs.PrefsHelper;

/**
 * Home in the launched app: the grid of the stand-in server's pages, refresh, the retry footer,
 * and what a tap on a page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Rebuilt for every test; holds the server, the activity controller and the Home fragment
     * found after launch.
     */
    private HomeScreen home;

    @Before
    public void setUp() throws Exception {
        // The constructor also resets the static ad counter and interstitial, which an earlier
        // test may have changed.
        home = new HomeScreen();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the server port and the static database are released
        // before the next test.
        home.tearDown();
    }

    @Test
    public void theGridListsTheServersPagesAndEachNextPageAfterTheLastAtTheEnd() {
        home.launch();
        home.waitForPages(10);
        // Page 16 costs 40 and is locked, so its price shows; page 22 is new.
        PictureItemBindingImpl cell = home.cell(16);
        assertEquals("40", cell.titleView.getText().toString());
        assertEquals(View.VISIBLE, cell.titleView.getVisibility());
        assertEquals(View.VISIBLE, home.cell(22).mboundView2.getVisibility());
        assertEquals(View.GONE, home.cell(16).mboundView2.getVisibility());

        // Scrolling to position 9, the tenth and last cell, loads the next ten pages. Position 19
        // then loads the final five, for 25 in all.
        home.grid().scrollToPosition(9);
        home.waitForPages(20);
        home.grid().scrollToPosition(19);
        home.waitForPages(25);
        // The server hands out the newest pages first, so each of its pages lands below the last.
        for (int i = 0; i < 25; i++) {
            // Position 0 holds id 25 and position 24 holds id 1; for example, i = 3 gives id 22.
            assertEquals(25 - i, home.fragment.adapter.peek(i).page.id);
        }
        // The server's total of 25 pages is kept for the main screen's counter.
        assertEquals(25, PrefsHelper.getInt(home.main, "numberOfPage", 0));
    }

    @Test
    public void comingBackToHomeKeepsOneSubscriptionToThePages() {
        home.launch();
        home.waitForPages(10);
        // The number of disposables after the first load is the baseline, and no rebuilt view may
        // add to it.
        int subscriptions = home.fragment.homeViewModel.disposables.size();
        // Each tab switch detaches Home and builds its view again on the way back.
        for (int i = 0; i < 2; i++) {
            home.main.binding.navView.setSelectedItemId(R.id.nav_my_works);
            HomeScreen.idle();
            home.main.binding.navView.setSelectedItemId(R.id.nav_home);
            HomeScreen.idle();
        }
        // The rebuilt view shows the grid again, so waiting for ten pages lets any new
        // subscription happen before the count is compared.
        home.waitForPages(10);
        assertEquals(subscriptions, home.fragment.homeViewModel.disposables.size());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() {
        home.launch();
        home.waitForPages(10);
        home.grid().scrollToPosition(9);
        home.waitForPages(20);
        // Pulled at the top of the grid, as the gesture is.
        home.grid().scrollToPosition(0);
        HomeScreen.idle();

        SwipeRefreshLayout layout = home.fragment.homeBinding.swipeRefreshLayout;
        // setRefreshing does not call the listener. The test turns the spinner on itself and then
        // calls the listener read from the private mListener field, as a pull would.
        layout.setRefreshing(true);
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(layout, "mListener");
        listener.onRefresh();
        // Refresh drops the 20 loaded pages and reloads only the first ten, and the spinner must
        // be off once they arrive.
        HomeScreen.waitFor(() -> home.fragment.adapter.getItemCount() == 10 && !layout.isRefreshing());
        assertEquals(10, home.fragment.adapter.getItemCount());
        assertFalse(layout.isRefreshing());
    }

    /**
     * True while any live thread has a PageRemoteMediator frame on its stack, which shows whether
     * a load is under way without hooks in the app.
     */
    private static boolean mediatorLoading() {
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getClassName().equals(PageRemoteMediator.class.getName()));
    }

    @Test
    public void anAnswerThatArrivesAfterTheAppHasGoneIsStoredWithoutACrash() throws Exception {
        // A gate in front of the server holds the first answer until the app has been closed.
        CountDownLatch open = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back when the server URL is set.
        HttpServer gate = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gate.createContext("/", exchange -> {
            // Each request is forwarded to the real server by dropping the leading slash of the
            // request path and appending the rest to its URL. The await holds the answer until the
            // latch opens.
            try (InputStream in = new URL(home.server.url() + exchange.getRequestURI().toString().substring(1)).openStream();
                 OutputStream out = exchange.getResponseBody()) {
                open.await();
                byte[] body = in.readAllBytes();
                exchange.sendResponseHeaders(200, body.length);
                out.write(body);
            } catch (InterruptedException e) {
                // The handler may only throw IOException, so an interrupted wait is wrapped in
                // one.
                throw new IOException(e);
            }
        });
        gate.start();
        // Replaces the URL HomeScreen set, so the app talks to the gate; this has to happen before
        // launch.
        System.setProperty(ApiFactory.SERVER_PROPERTY, "http://127.0.0.1:" + gate.getAddress().getPort() + "/");
        try {
            home.launch();
            HomeScreen.waitFor(HomeFragmentTest::mediatorLoading);
            // The activity is destroyed while the first answer is still held. controller is then
            // cleared so tearDown does not destroy it a second time.
            home.controller.pause().stop().destroy();
            home.controller = null;

            open.countDown();
            // Once no thread is inside the mediator, its handling of the late answer has finished,
            // and idle runs anything it posted to the main thread.
            HomeScreen.waitFor(() -> !mediatorLoading());
            assertFalse(mediatorLoading());
            HomeScreen.idle();
            // The rows are counted on the disk executor because Room refuses queries on the main
            // thread; -1 would mean the cursor had no row.
            int stored = HomeScreen.onDisk(() -> {
                try (Cursor cursor = HomeScreen.db().query("SELECT COUNT(*) FROM page", null)) {
                    return cursor.moveToFirst() ? cursor.getInt(0) : -1;
                }
            });
            assertEquals(10, stored);
            // The count went nowhere: Home was no longer there to keep it.
            assertEquals(0, PrefsHelper.getInt(home.main, "numberOfPage", 0));
        } finally {
            gate.stop(0);
        }
    }

    @Test
    public void aServerFailureShowsTheRetryFooterAndRetryRecovers() {
        // With the server failing from the start no page loads, and the loading adapter shows one
        // retry item, the grid's only child.
        home.server.setFailing(true);
        home.launch();
        ClickAdapter footer = home.fragment.loadingAdapter;
        HomeScreen.waitFor(() -> footer.getItemCount() == 1 && home.grid().getChildCount() == 1);
        assertEquals(0, home.fragment.adapter.getItemCount());
        assertEquals(1, footer.getItemCount());

        home.server.setFailing(false);
        // Position 0 is the footer because the page adapter is empty.
        ClickAdapter.ClickViewHolder holder = (ClickAdapter.ClickViewHolder) home.grid().findViewHolderForAdapterPosition(0);
        holder.binding.clickView.performClick();
        home.waitForPages(10);
        // Once the pages have loaded, the footer has no items left.
        assertEquals(0, footer.getItemCount());
    }

    @Test
    public void anUnlockedPageOpensThePaintScreenAndALockedOneTheBuyDialog() throws Exception {
        // Options for page 16 are stored before launch, so its tap opens the paint screen. Page 17
        // has no options and gets the buy dialog.
        HomeScreen.onDisk(() -> {
            HomeScreen.db().pageOptionsDao().insertOption(new PageOptions(16, true, false));
            return null;
        });
        home.launch();
        home.waitForPages(10);

        home.tap(16);
        Intent intent = shadowOf(home.main).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the tapped page's PageWithOptions as a serializable extra named
        // pageWithOptions.
        assertEquals(16, ((PageWithOptions) intent.getSerializableExtra("pageWithOptions")).page.id);

        home.tap(17);
        assertTrue(home.fragment.getChildFragmentManager().findFragmentByTag(BuyPageDialog.TAG) instanceof BuyPageDialog);
        // A tap on a locked page starts no activity, so no started activity is queued.
        assertEquals(null, shadowOf(home.main).getNextStartedActivity());
    }

    @Test
    public void theInterstitialShowsOnEveryThirdOpen() throws Exception {
        HomeScreen.onDisk(() -> {
            HomeScreen.db().pageOptionsDao().insertOption(new PageOptions(16, true, false));
            return null;
        });
        home.launch();
        home.waitForPages(10);
        // A one-element array lets the anonymous callback change the count.
        int[] shown = {0};
        // The callback is attached to the interstitial the app holds after launch, and it counts
        // each time the ad goes full screen.
        AdUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0]++;
            }
        });

        // Taps 1 and 2 show nothing, tap 3 shows the ad, taps 4 and 5 show nothing and tap 6 shows
        // it again: one ad per three opens.
        home.tap(16);
        home.tap(16);
        assertEquals(0, shown[0]);
        home.tap(16);
        assertEquals(1, shown[0]);
        home.tap(16);
        home.tap(16);
        assertEquals(1, shown[0]);
        home.tap(16);
        assertEquals(2, shown[0]);
    }
}
