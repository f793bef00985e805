/*
 * Shared steps for Robolectric tests of the main activity. It starts StandInServer and points
 * ApiFactory at it, launches the activity and finds HomeFragment in the container. It also finds,
 * scrolls to and taps grid cells by page id, and waits on the main looper or the disk executor. A
 * new instance is needed for each test, with tearDown after it, because the server URL is a system
 * property and the database and ad state are static. launch must run before any method that reads
 * fragment or grid.
 */
package app.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.coloring.databinding.PictureItemBindingImpl;
import app.image.AdCounter;
import app.image.AdUtils;
import app.network.ApiFactory;

import com.fenmeto.core.data.room.AppDatabase;
import com.fenmeto.core.ui.main.MainActivity;
import com.fenmeto.gachagame.R;

import common.AppExecutors;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/**
 * Test steps for the home screen: the stand-in server, the app's launcher with Home in its first
 * tab, taps on grid cells, and waits for the main looper and the disk executor.
 */
public final class HomeScreen {
    public final StandInServer server;
    /**
     * Null until launch. A test that destroys the activity itself sets it back to null, and
     * tearDown then skips it.
     */
    public ActivityController<com.fenmeto.gachagame.MainActivity> controller;
    /**
     * Assigned from the controller's activity, so that type must be a subtype of the MainActivity
     * declared here.
     */
    public MainActivity main;
    public HomeFragment fragment;

    public HomeScreen() throws IOException {
        server = StandInServer.start();
        System.setProperty(ApiFactory.SERVER_PROPERTY, server.url());
        // The ad state is static, so it is reset here to start the interstitial count at zero in
        // every test.
        AdCounter.count = 0;
        AdUtils.interstitialAd = null;
    }

    /** Starts the app and returns Home once its first page of cells is laid out. */
    public HomeFragment launch() {
        controller = Robolectric.buildActivity(com.fenmeto.gachagame.MainActivity.class).setup();
        main = controller.get();
        // setup brings the activity to resumed, but Home can arrive in a later transaction, so the
        // looper runs until the container holds it.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        fragment = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment;
    }

    public RecyclerView grid() {
        return fragment.homeBinding.recyclerView;
    }

    /** Waits until the grid lists count pages and shows cells. */
    public void waitForPages(int count) {
        // Both a matching count and at least one laid-out child are needed, so a count reached
        // before the grid is drawn does not end the wait. If 30 s pass, the assert reports the
        // count that was reached.
        waitFor(() -> fragment.adapter.getItemCount() == count && grid().getChildCount() > 0);
        assertTrue("pages listed: " + fragment.adapter.getItemCount(), fragment.adapter.getItemCount() == count);
    }

    /** The adapter position of page id. */
    public int position(long id) {
        // Linear scan over the loaded items. peek reads an item without the access that would make
        // the adapter load more.
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            if (fragment.adapter.peek(i).page.id == id) {
                return i;
            }
        }
        // Thrown from inside a waitFor condition, this propagates at once and ends the wait with a
        // failure.
        throw new AssertionError("page " + id + " is not listed");
    }

    /** The bound cell of page id, scrolled into view. */
    public PictureItemBindingImpl cell(long id) {
        // Viewing the last cells loads the next page, which can move the cell: it is looked up and
        // scrolled to anew until it is bound.
        waitFor(() -> {
            if (holder(id) != null) {
                return true;
            }
            grid().scrollToPosition(position(id));
            return false;
        });
        return (PictureItemBindingImpl) holder(id).binding;
    }

    private HomeAdapter.ItemViewHolder holder(long id) {
        // Null when the position is not bound yet or holds another kind of holder.
        RecyclerView.ViewHolder holder = grid().findViewHolderForAdapterPosition(position(id));
        return holder instanceof HomeAdapter.ItemViewHolder ? (HomeAdapter.ItemViewHolder) holder : null;
    }

    /** Taps the card of page id. */
    public void tap(long id) {
        cell(id).mboundView1.performClick();
        // Idling lets the work the click posted, such as starting an activity or showing a dialog,
        // happen before the caller checks.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 30 s (CI machines may be loaded). */
    public static void waitFor(BooleanSupplier condition) {
        idle();
        // 3000 rounds of 10 ms make the 30 s limit. On timeout the loop ends without failing, so
        // callers assert afterwards.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Runs the call on the disk executor (Room refuses the main thread) after what is queued there. */
    public static <T> T onDisk(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        // get gives up after 10 s with TimeoutException and rethrows a failure of the call wrapped
        // in ExecutionException.
        AppExecutors.getInstance().diskIO.execute(task);
        T result = task.get(10, TimeUnit.SECONDS);
        // Idling afterwards runs anything the call posted to the main thread before the result is
        // returned.
        idle();
        return result;
    }

    public static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Ends the app and the server and drops the database, whose file goes with the test. */
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The static INSTANCE is closed and cleared, so the next test's db() builds a new database
        // instead of getting a closed one.
        if (AppDatabase.INSTANCE != null) {
            AppDatabase.INSTANCE.close();
            AppDatabase.INSTANCE = null;
        }
        System.clearProperty(ApiFactory.SERVER_PROPERTY);
        server.stop();
    }
}
