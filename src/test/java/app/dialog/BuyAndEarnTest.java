/*
 * Each test launches the home screen through HomeScreen and opens the buy dialog for page 16. It
 * then checks the diamond count in preferences, the started activity, the database and which
 * dialogs are added, with HomeScreen.idle running pending work after each click.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.home.HomeScreen;
import app.model.PageWithOptions;

import com.fenmeto.core.ui.paint.PaintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsHelper;

/**
 * Buying a locked page with diamonds, and earning diamonds by a rewarded ad when there are too
 * few. Page 16 of the stand-in server costs 40.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyAndEarnTest {
    private HomeScreen home;

    @Before
    public void setUp() throws Exception {
        home = new HomeScreen();
    }

    @After
    public void tearDown() {
        home.tearDown();
    }

    private static int diamonds() {
        // The default of 5000 matches the starting balance, so a key that was never written reads
        // as 5000.
        return PrefsHelper.getInt(RuntimeEnvironment.getApplication(), "numberOfDiamond", 5000);
    }

    private BuyPageDialog openBuyDialog() {
        home.launch();
        home.waitForPages(10);
        // Tapping page 16 shows the buy dialog, priced at 40, in the home fragment's child
        // fragment manager.
        home.tap(16);
        BuyPageDialog dialog = (BuyPageDialog) home.fragment.getChildFragmentManager().findFragmentByTag(BuyPageDialog.TAG);
        assertEquals("40", dialog.binding.titleText.getText().toString());
        return dialog;
    }

    @Test
    public void buyingWithEnoughDiamondsStoresThePurchaseAndOpensThePage() throws Exception {
        BuyPageDialog dialog = openBuyDialog();
        // The price text is the buy button.
        dialog.binding.titleText.performClick();
        HomeScreen.idle();

        // 5000 - 40 = 4960 diamonds remain after the purchase.
        assertEquals(4960, diamonds());
        Intent intent = shadowOf(home.main).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), intent.getComponent().getClassName());
        // The paint screen receives the page with its options, already marked bought.
        PageWithOptions opened = (PageWithOptions) intent.getSerializableExtra("pageWithOptions");
        assertEquals(16, opened.page.id);
        assertTrue(opened.options.isBuy);
        assertFalse(dialog.isAdded());
        // The purchase is read straight from page_options on the disk thread; is_buy 1 means
        // bought, and -1 means no row was found.
        int bought = HomeScreen.onDisk(() -> {
            try (Cursor cursor = HomeScreen.db().query("SELECT is_buy FROM page_options WHERE page_id = ?", new Object[]{16})) {
                return cursor.moveToFirst() ? cursor.getInt(0) : -1;
            }
        });
        assertEquals(1, bought);
        // The grid reloads the page as bought, so its cell no longer shows the price.
        HomeScreen.waitFor(() -> home.cell(16).titleView.getVisibility() == View.GONE);
        assertEquals(View.GONE, home.cell(16).titleView.getVisibility());
    }

    @Test
    public void tooFewDiamondsOpenTheEarnDialogWithItsErrorAndTheAdPaysTheReward() throws Exception {
        // 10 diamonds are too few for the page's price of 40, so the purchase must not go through.
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), "numberOfDiamond", 10);
        openBuyDialog().binding.titleText.performClick();
        HomeScreen.idle();

        Fragment shown = home.fragment.getChildFragmentManager().findFragmentByTag(EarnDiamondDialog.TAG);
        assertTrue(shown instanceof EarnDiamondDialog);
        EarnDiamondDialog earn = (EarnDiamondDialog) shown;
        assertEquals(View.VISIBLE, earn.binding.messageText.getVisibility());
        assertEquals(10, diamonds());
        assertEquals(null, shadowOf(home.main).getNextStartedActivity());

        // Without a loaded rewarded ad the button waits; with one it offers the ad.
        home.main.viewModel.adLoaded.setValue(false);
        assertEquals("Ad is loading…", earn.binding.titleText.getText().toString());
        assertFalse(earn.binding.titleText.isEnabled());
        home.main.viewModel.adLoaded.setValue(true);
        assertEquals("Watch an ad", earn.binding.titleText.getText().toString());
        assertTrue(earn.binding.titleText.isEnabled());

        earn.binding.titleText.performClick();
        HomeScreen.idle();
        // The ad pays 100, so the balance goes from 10 to 110 and the success dialog shows the 100
        // earned.
        assertEquals(110, diamonds());
        EarnSuccessDialog success = (EarnSuccessDialog) home.main.getSupportFragmentManager().findFragmentByTag(EarnSuccessDialog.class.getName());
        assertEquals("100", success.binding.earnedText.getText().toString());
        // The award text closes the success dialog.
        success.binding.awardText.performClick();
        HomeScreen.idle();
        assertFalse(success.isAdded());
    }

    @Test
    public void theCloseButtonsCloseTheDialogs() {
        BuyPageDialog buy = openBuyDialog();
        // The icon is the buy dialog's close button.
        buy.binding.iconView.performClick();
        HomeScreen.idle();
        assertFalse(buy.isAdded());

        // The earn dialog is opened here from the title's diamond counter, not from a failed
        // purchase, so its error message stays hidden.
        home.main.onDiamondClick(null);
        HomeScreen.idle();
        EarnDiamondDialog earn = (EarnDiamondDialog) home.main.getSupportFragmentManager().findFragmentByTag(EarnDiamondDialog.TAG);
        assertEquals(View.GONE, earn.binding.messageText.getVisibility());
        // The image view closes the earn dialog.
        earn.binding.imageView.performClick();
        HomeScreen.idle();
        assertFalse(earn.isAdded());
    }
}
