package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.coloring.databinding.PictureItemBindingImpl;
import app.dialog.BuyPageDialog;
import app.image.AdUtils;
import app.model.PageOptions;
import app.model.PageWithOptions;
import app.ui.ClickAdapter;

import admob.FullScreenCallback;

import com.fenmeto.core.ui.paint.PaintActivity;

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
    private HomeScreen home;

    @Before
    public void setUp() throws Exception {
        home = new HomeScreen();
    }

    @After
    public void tearDown() {
        home.tearDown();
    }

    @Test
    public void theGridListsTheServersPagesAndTheNextPageAfterScrolling() {
        home.launch();
        home.waitForPages(10);
        // Page 10 costs 40 and is locked, so its price shows; page 4 is new.
        PictureItemBindingImpl cell = home.cell(10);
        assertEquals("40", cell.titleView.getText().toString());
        assertEquals(View.VISIBLE, cell.titleView.getVisibility());
        assertEquals(View.VISIBLE, home.cell(4).mboundView2.getVisibility());
        assertEquals(View.GONE, home.cell(10).mboundView2.getVisibility());

        home.grid().scrollToPosition(9);
        home.waitForPages(20);
        // The server's total of 25 pages is kept for the main screen's counter.
        assertEquals(25, PrefsHelper.getInt(home.main, "numberOfPage", 0));
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() {
        home.launch();
        home.waitForPages(10);
        home.grid().scrollToPosition(9);
        home.waitForPages(20);
        home.grid().scrollToPosition(0);

        SwipeRefreshLayout layout = home.fragment.homeBinding.swipeRefreshLayout;
        layout.setRefreshing(true);
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(layout, "mListener");
        listener.onRefresh();
        HomeScreen.waitFor(() -> home.fragment.adapter.getItemCount() == 10 && !layout.isRefreshing());
        assertEquals(10, home.fragment.adapter.getItemCount());
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void aServerFailureShowsTheRetryFooterAndRetryRecovers() {
        home.server.setFailing(true);
        home.launch();
        ClickAdapter footer = home.fragment.loadingAdapter;
        HomeScreen.waitFor(() -> footer.getItemCount() == 1 && home.grid().getChildCount() == 1);
        assertEquals(0, home.fragment.adapter.getItemCount());
        assertEquals(1, footer.getItemCount());

        home.server.setFailing(false);
        ClickAdapter.ClickViewHolder holder = (ClickAdapter.ClickViewHolder) home.grid().findViewHolderForAdapterPosition(0);
        holder.binding.clickView.performClick();
        home.waitForPages(10);
        assertEquals(0, footer.getItemCount());
    }

    @Test
    public void anUnlockedPageOpensThePaintScreenAndALockedOneTheBuyDialog() throws Exception {
        HomeScreen.onDisk(() -> {
            HomeScreen.db().pageOptionsDao().insertOption(new PageOptions(10, true, false));
            return null;
        });
        home.launch();
        home.waitForPages(10);

        home.tap(10);
        Intent intent = shadowOf(home.main).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(10, ((PageWithOptions) intent.getSerializableExtra("pageWithOptions")).page.id);

        home.tap(9);
        assertTrue(home.fragment.getChildFragmentManager().findFragmentByTag(BuyPageDialog.TAG) instanceof BuyPageDialog);
        assertEquals(null, shadowOf(home.main).getNextStartedActivity());
    }

    @Test
    public void theInterstitialShowsOnEveryThirdOpen() throws Exception {
        HomeScreen.onDisk(() -> {
            HomeScreen.db().pageOptionsDao().insertOption(new PageOptions(10, true, false));
            return null;
        });
        home.launch();
        home.waitForPages(10);
        int[] shown = {0};
        AdUtils.interstitialAd.setCallback(new FullScreenCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0]++;
            }
        });

        home.tap(10);
        home.tap(10);
        assertEquals(0, shown[0]);
        home.tap(10);
        assertEquals(1, shown[0]);
        home.tap(10);
        home.tap(10);
        assertEquals(1, shown[0]);
        home.tap(10);
        assertEquals(2, shown[0]);
    }
}
