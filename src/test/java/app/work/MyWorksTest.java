/*
 * Drives the My works tab end to end under Robolectric. A page from the StandInServer is opened on
 * the paint screen, coloured and left with back; its saved work is then looked for in the main
 * screen's list and page counter. setUp builds a fresh Works and points ApiFactory at the server
 * through a system property. tearDown clears that property and lets Works end every activity,
 * close the database and stop the server. Works.drainDisk runs before any list is read, because
 * saving goes through the disk executor.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.coloring.databinding.MainBindingImpl;
import app.home.HomeScreen;
import app.image.WorkBitmapCache;
import app.network.ApiFactory;

import com.fenmeto.core.ui.main.MainActivity;
import com.fenmeto.core.ui.paint.PaintActivity;
import com.fenmeto.gachagame.R;
import com.weldedor.photoview.ColourImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorksTest {
    private Works works;

    @Before
    public void setUp() throws Exception {
        works = new Works(StandInServer.start());
        // The property is set before any activity starts, so network calls made while the screens
        // build go to this server.
        System.setProperty(ApiFactory.SERVER_PROPERTY, works.server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiFactory.SERVER_PROPERTY);
        works.tearDown();
    }

    /** Colours page id red where it returns, and goes back. */
    private int colourAndGoBack(long id) throws Exception {
        PaintActivity activity = works.open(id);
        int index = Works.colour(activity, Color.RED);
        // The work is looked for only after back and drainDisk. By then, anything the paint screen
        // queued on the disk executor while closing has run.
        activity.onBackPressed();
        Works.drainDisk();
        return index;
    }

    private MainActivity main() {
        // The activity is built from its subclass in the app package. The controller is kept so
        // tearDown can destroy it.
        ActivityController<com.fenmeto.gachagame.MainActivity> controller =
                Robolectric.buildActivity(com.fenmeto.gachagame.MainActivity.class).setup();
        works.controllers.add(controller);
        return controller.get();
    }

    private WorkFragment myWorks(int count) {
        MainActivity main = main();
        main.binding.navView.setSelectedItemId(R.id.nav_my_works);
        HomeScreen.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WorkFragment);
        WorkFragment fragment = (WorkFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waiting on both the adapter and the laid-out children makes sure the cells exist before
        // a test clicks child 0. The exact count is checked next, so extra rows also fail.
        HomeScreen.waitFor(() -> fragment.adapter.getItemCount() >= count
                && fragment.workBinding.recyclerView.getChildCount() >= count);
        assertEquals(count, fragment.adapter.getItemCount());
        return fragment;
    }

    @Test
    public void aColouredPageIsKeptAndListedFirstUnderMyWorks() throws Exception {
        colourAndGoBack(3);

        // The coloured picture is kept as a cached file named after the page: page3.png for id 3.
        assertTrue(WorkBitmapCache.hasCachedFile(RuntimeEnvironment.getApplication(), "page3.png"));
        assertEquals(3, myWorks(1).adapter.peek(0).pageId);
    }

    @Test
    public void openingAWorkShowsItsSavedColours() throws Exception {
        // The returned index is a pixel filled red, which is checked again after the work is
        // reopened.
        int index = colourAndGoBack(3);
        WorkFragment fragment = myWorks(1);

        // The cell's card takes the tap.
        ((ViewGroup) fragment.workBinding.recyclerView.getChildAt(0)).getChildAt(0).performClick();
        // Under Robolectric the tap only records the Intent, so the test starts PaintActivity from
        // it itself.
        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), intent.getComponent().getClassName());
        PaintActivity activity = works.open(intent);

        assertEquals(3, activity.page.page.id);
        assertEquals(Color.RED, activity.binding.photoView.pixels[index]);
    }

    @Test
    public void resetOnAResumedWorkBringsBackTheBlankPage() throws Exception {
        PaintActivity first = works.open(3);
        // Cloned before colouring, so it keeps the uncoloured pixels for the comparison after
        // reset.
        int[] blank = first.binding.photoView.pixels.clone();
        int index = Works.colour(first, Color.RED);
        first.onBackPressed();
        Works.drainDisk();
        WorkFragment fragment = myWorks(1);
        ((ViewGroup) fragment.workBinding.recyclerView.getChildAt(0)).getChildAt(0).performClick();
        PaintActivity activity = works.open(shadowOf(fragment.requireActivity()).getNextStartedActivity());
        ColourImageView view = activity.binding.photoView;

        activity.binding.resetCard.performClick();
        HomeScreen.waitFor(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the reset loads the picture again; the wait ends once a bitmap is set.
        HomeScreen.waitFor(() -> view.sourceBitmap != null);

        assertNotNull(view.sourceBitmap);
        assertEquals(blank[index], view.pixels[index]);
    }

    @Test
    public void aSecondWorkListsAboveTheFirst() throws Exception {
        colourAndGoBack(3);
        // The pause separates the two colourings in time. Page 5, coloured later, must list above
        // page 3.
        Thread.sleep(5);
        colourAndGoBack(5);

        WorkFragment fragment = myWorks(2);
        assertEquals(5, fragment.adapter.peek(0).pageId);
        assertEquals(3, fragment.adapter.peek(1).pageId);
    }

    @Test
    public void theMainCounterCountsTheWorkedPages() throws Exception {
        colourAndGoBack(3);
        colourAndGoBack(5);

        MainActivity main = main();
        TextView counter = ((MainBindingImpl) main.binding).pagesCountView;
        // The counter text begins with the number of worked pages, here two, followed by a slash.
        HomeScreen.waitFor(() -> counter.getText().toString().startsWith("2/"));
        assertTrue(counter.getText().toString(), counter.getText().toString().startsWith("2/"));
    }
}
