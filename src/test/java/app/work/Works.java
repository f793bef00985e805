/*
 * Shared helpers for the work tests. They build the PageWithOptions extra for a page id, launch
 * PaintActivity with it and wait for the picture, fill one region, and wait for the disk executor
 * and the main looper. Every controller started is kept in controllers, so tearDown can pause,
 * stop and destroy them before it closes the database and stops the server. A test calls page or
 * open, then colour, then drainDisk before reading anything saved.
 */
package app.work;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.home.HomeScreen;
import app.model.Page;
import app.model.PageOptions;
import app.model.PageWithOptions;
import app.page.db.PageOptionsDao;

import com.fenmeto.core.data.room.AppDatabase;
import com.fenmeto.core.ui.paint.PaintActivity;
import com.weldedor.photoview.ColourImageView;

import common.AppExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/**
 * Test steps shared by the My works and done-dialog tests: open a page of the stand-in server on
 * the paint screen, colour it, and wait for the disk executor and the main looper.
 */
public final class Works {
    public final StandInServer server;
    /**
     * Tests also add controllers for other activities here, so tearDown ends those too.
     */
    public final List<ActivityController<?>> controllers = new ArrayList<>();

    public Works(StandInServer server) {
        this.server = server;
    }

    /** A bought page, as the home screen opens it, with the purchase's options row stored. */
    public static PageWithOptions page(StandInServer server, long id) {
        Page page = new Page();
        page.id = id;
        // For id 3 this gives url + "images/3.png" and the file name "page3.png"; the options row
        // repeats both.
        page.image = server.url() + "images/" + id + ".png";
        page.imageFilename = "page" + id + ".png";
        PageOptions options = new PageOptions(id, true, false);
        options.image = page.image;
        options.imageFilename = page.imageFilename;
        PageWithOptions pageWithOptions = new PageWithOptions();
        pageWithOptions.page = page;
        pageWithOptions.options = options;
        PageOptionsDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).pageOptionsDao();
        // The insert is only queued on the disk executor, so the row may not exist yet when this
        // returns. A later drainDisk waits for it.
        AppExecutors.getInstance().diskIO.execute(() -> dao.insertOption(options));
        return pageWithOptions;
    }

    public PaintActivity open(Intent intent) {
        ActivityController<PaintActivity> controller = Robolectric.buildActivity(PaintActivity.class, intent).setup();
        controllers.add(controller);
        PaintActivity activity = controller.get();
        ColourImageView view = activity.binding.photoView;
        // The picture loads asynchronously, so the wait ends once sourceBitmap is set. The assert
        // fails the test if the wait ends without it.
        HomeScreen.waitFor(() -> view.sourceBitmap != null);
        assertNotNull("the picture loads", view.sourceBitmap);
        return activity;
    }

    public PaintActivity open(long id) {
        return open(new Intent(RuntimeEnvironment.getApplication(), PaintActivity.class)
                .putExtra("pageWithOptions", page(server, id)));
    }

    /** Fills the first fillable region with the colour and returns a pixel index inside it. */
    public static int colour(PaintActivity activity, int color) {
        ColourImageView view = activity.binding.photoView;
        // The colour is set first because the fill below paints with the view's current colour.
        view.setColor(color);
        int index = 0;
        // A zero in fillMask marks a pixel that is not filled, so the scan stops at the first
        // fillable pixel in row-major order.
        while (view.fillMask[index] == 0) {
            index++;
        }
        view.fill(index);
        return index;
    }

    /** Waits until everything handed to the disk executor so far has run, then runs the main looper. */
    public static void drainDisk() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        // The countdown is queued behind the tasks already handed to diskIO. The assert fails the
        // test if the latch is not released within 10 s.
        AppExecutors.getInstance().diskIO.execute(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        // Idling afterwards runs whatever the disk work posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the activities and drops the database, whose file goes with the test. */
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // The activities end before the database closes, so none of them is left using it.
            controller.pause().stop().destroy();
        }
        if (AppDatabase.INSTANCE != null) {
            AppDatabase.INSTANCE.close();
            // Clearing the singleton makes the next test's getInstance open a new database.
            AppDatabase.INSTANCE = null;
        }
        server.stop();
    }
}
