/*
 * Drives the paint screen under Robolectric with native graphics. A page picture is loaded through
 * Glide from a StandInServer shared by the whole class. The tests then fill the shape by tapping,
 * undo, pick a colour, reset, choose palette colours and groups, react to connectivity broadcasts
 * and retry a failed load. open builds the PageWithOptions intent, waitForLoad spins the main
 * looper until a bitmap or an error arrives, tap turns a bitmap pixel into a touch, and
 * insidePoint finds a pixel inside the outline. tearDown destroys the activity and resets the
 * shared server and Glide for the next test.
 */
package com.fenmeto.core.ui.paint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.coloring.databinding.ColorPickerBinding;
import app.model.Page;
import app.model.PageOptions;
import app.model.PageWithOptions;
import app.palette.PaletteSheetFragment;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.weldedor.photoview.ColourImageView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.StandInServer;

/**
 * The paint screen with a page picture from the stand-in server: a black outline of one shape on
 * white.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintActivityTest {
    private static StandInServer server;

    private ActivityController<PaintActivity> controller;
    private PaintActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The server is shared, so a test that made it fail must not leave it failing for the next
        // test.
        server.setFailing(false);
        // Glide keeps a singleton across tests; tearing it down makes the next test start with a
        // new one.
        Glide.tearDown();
    }

    private PaintActivity open(String image) {
        Page page = new Page();
        page.id = 1;
        page.image = image;
        page.imageFilename = "page1.png";
        PageWithOptions pageWithOptions = new PageWithOptions();
        pageWithOptions.page = page;
        // The activity reads the page from the "pageWithOptions" extra. The id 1 and the file name
        // page1.png are the same for every test here.
        pageWithOptions.options = new PageOptions(1, true, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaintActivity.class)
                .putExtra("pageWithOptions", pageWithOptions);
        controller = Robolectric.buildActivity(PaintActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    /** Runs the main looper until Glide has handed the picture, or its failure, to the screen. */
    private void waitForLoad() throws InterruptedException {
        ColourImageView view = activity.binding.photoView;
        shadowOf(Looper.getMainLooper()).idle();
        // At most 20 s of real time; the looper's clock does not move by itself.
        for (int i = 0; i < 2000 && view.sourceBitmap == null && !activity.viewModel.errorState.get(); i++) {
            // Glide decodes off the main thread, so the loop sleeps in real time between idles.
            // 2000 passes of 10 ms give the 20 s limit, and the loop stops early on a bitmap or on
            // errorState.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ColourImageView openPicture() throws InterruptedException {
        open(server.url() + PICTURE);
        waitForLoad();
        ColourImageView view = activity.binding.photoView;
        assertNotNull("the picture loads", view.sourceBitmap);
        return view;
    }

    /** Taps the view over the bitmap pixel (x, y). */
    private static void tap(ColourImageView view, int x, int y) {
        // The pixel's centre (x + 0.5) is scaled from bitmap size to the drawable's intrinsic
        // size, then mapped by the image matrix into view coordinates. Padding is added last,
        // since the matrix works inside it. For example, x = 54 on a 256-wide bitmap with a
        // 512-wide drawable gives 54.5 × 2 = 109 before the matrix.
        float[] point = {
                (x + 0.5f) * view.getDrawable().getIntrinsicWidth() / view.sourceBitmap.getWidth(),
                (y + 0.5f) * view.getDrawable().getIntrinsicHeight() / view.sourceBitmap.getHeight()};
        view.getImageMatrix().mapPoints(point);
        // Only ACTION_DOWN is sent; the fill checks in the tests show the down event alone is
        // enough.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                point[0] + view.getPaddingLeft(), point[1] + view.getPaddingTop(), 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }

    /** Index of a pixel inside the shape: the white pixel right after the first dark run on the middle row. */
    private static int[] insidePoint(ColourImageView view) {
        int w = view.sourceBitmap.getWidth();
        int y = view.sourceBitmap.getHeight() / 2;
        int x = 0;
        // Non-zero mask values mark fillable pixels, so the first loop walks over the white
        // outside and the second over the dark outline. For the square outline from 48 to 208, 6
        // pixels thick, the middle row is y = 128. There the outside is x 0 to 47 and the outline
        // 48 to 53, so x ends at 54 and the result is (55, 128).
        while (x < w && view.fillMask[y * w + x] != 0) {
            x++;
        }
        while (x < w && view.fillMask[y * w + x] == 0) {
            x++;
        }
        return new int[]{x + 1, y};
    }

    @Test
    public void openingAPageShowsItsPicture() throws Exception {
        ColourImageView view = openPicture();
        assertFalse(activity.viewModel.loadingState.get());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(view.sourceBitmap, ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap());
        assertEquals(Color.WHITE, view.sourceBitmap.getPixel(0, 0));
    }

    @Test
    public void aTapInsideFillsTheShapeOnlyAndUndoRestoresIt() throws Exception {
        ColourImageView view = openPicture();
        int w = view.sourceBitmap.getWidth();
        int[] blank = view.pixels.clone();
        int[] in = insidePoint(view);
        view.setColor(Color.RED);

        tap(view, in[0], in[1]);

        // One tap makes one history entry, which shows the undo button.
        assertEquals(1, view.history.size());
        assertEquals(View.VISIBLE, activity.binding.undoCard.getVisibility());
        int changed = 0;
        for (int i = 0; i < blank.length; i++) {
            if (view.pixels[i] != blank[i]) {
                changed++;
                // Only fillable pixels change, and they take the fill colour.
                assertEquals(1, view.fillMask[i]);
                assertEquals(Color.RED, view.pixels[i]);
            } else if (view.fillMask[i] == 0) {
                assertEquals(blank[i], view.pixels[i]);
            }
        }
        // At least one pixel must have changed, so a tap that missed the shape fails here.
        assertTrue(changed > 0);
        assertEquals(Color.RED, view.sourceBitmap.getPixel(in[0], in[1]));
        // The outside and the outline stay as they were.
        assertEquals(blank[0], view.pixels[0]);
        assertEquals(blank[blank.length - 1], view.pixels[blank.length - 1]);
        // Two pixels left of the inside point lies in the outline (x = 53 in the traced example),
        // which must keep its colour.
        assertEquals(blank[in[1] * w + in[0] - 2], view.pixels[in[1] * w + in[0] - 2]);

        // Undo removes that one entry. Pixels and bitmap return to blank, history empties, and the
        // undo button turns INVISIBLE again.
        activity.binding.undoCard.performClick();

        assertArrayEquals(blank, view.pixels);
        assertEquals(blank[in[1] * w + in[0]], view.sourceBitmap.getPixel(in[0], in[1]));
        assertEquals(0, view.history.size());
        assertEquals(View.INVISIBLE, activity.binding.undoCard.getVisibility());
    }

    @Test
    public void pickColourTakesTheTappedColourAsTheFillColour() throws Exception {
        ColourImageView view = openPicture();
        int[] in = insidePoint(view);
        view.setColor(Color.BLUE);
        tap(view, in[0], in[1]);
        view.setColor(Color.GREEN);

        activity.binding.pickColorCard.performClick();
        assertEquals(ColourImageView.DrawModel.PICK_COLOR, view.getModel());
        assertTrue(activity.viewModel.pickColorMode.get());
        // In PICK_COLOR mode a tap reads the pixel's colour instead of filling. Blue from the
        // earlier fill replaces green, the palette card's stroke follows, and the mode returns to
        // FILL_COLOR.
        tap(view, in[0], in[1]);

        assertEquals(Color.BLUE, view.getColor());
        assertEquals(Color.BLUE, activity.binding.paletteCard.getStrokeColor());
        assertEquals(ColourImageView.DrawModel.FILL_COLOR, view.getModel());
        assertFalse(activity.viewModel.pickColorMode.get());
        // Picking changes no pixel.
        assertEquals(1, view.history.size());
    }

    @Test
    public void resetBringsBackTheBlankPage() throws Exception {
        ColourImageView view = openPicture();
        int[] blank = view.pixels.clone();
        int[] in = insidePoint(view);
        view.setColor(Color.RED);
        tap(view, in[0], in[1]);

        activity.binding.resetCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels the reset, so the red pixel stays.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, view.pixels[in[1] * view.sourceBitmap.getWidth() + in[0]]);

        activity.binding.resetCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button loads the picture again, so the test waits for the load once more.
        waitForLoad();

        assertArrayEquals(blank, view.pixels);
        assertEquals(0, view.history.size());
        // The blank page is what leaving the screen keeps now.
        assertTrue(view.dirty);
    }

    @Test
    public void aPaletteColourBecomesTheFillColour() throws Exception {
        open(server.url() + PICTURE);
        waitForLoad();
        RecyclerView palettes = activity.binding.listView;
        assertTrue(palettes.getChildCount() > 0);
        // Only the first visible palette row is used; its adapter position picks the matching
        // swatch in PaletteRegistry. Child 3 of its hexagon list is compared with that swatch's
        // colour 3. This relies on the hexagon list being unscrolled, so that the child index
        // equals the position.
        RecyclerView hexagons = (RecyclerView) palettes.getChildAt(0).findViewById(com.fenmeto.gachagame.R.id.rv_hexa);
        assertTrue(hexagons.getChildCount() > 3);
        int position = 3;
        View hexagon = hexagons.getChildAt(position);
        int expected = app.palette2.PaletteRegistry.getInstance().swatches
                .get(palettes.getChildAdapterPosition(palettes.getChildAt(0))).getColor(position);

        hexagon.performClick();

        assertEquals(expected, activity.binding.photoView.getColor());
        assertEquals(expected, activity.binding.paletteCard.getStrokeColor());
    }

    @Test
    public void thePaletteButtonOpensTheSheetWhoseChoiceScrollsTheList() throws Exception {
        open(server.url() + PICTURE);
        waitForLoad();

        activity.binding.paletteCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by the tag "sheetPalette" it is added under, and it must open fully
        // expanded.
        PaletteSheetFragment sheet = (PaletteSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("sheetPalette");
        assertNotNull(sheet);
        assertTrue(sheet.getDialog().isShowing());
        View sheetView = sheet.getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheetView).getState());
        RecyclerView groups = sheet.binding.palettesList;
        assertTrue(groups.getChildCount() > 1);

        groups.getChildAt(1).performClick();
        // idleFor moves the looper's clock forward 2 s, so the delayed steps of the dismissal and
        // the scroll run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        // Either state counts as closed, since removal may still be in progress after the idle.
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
        RecyclerView palettes = activity.binding.listView;
        // Choosing group 1 scrolls the palette list so that position 1 is the first visible row.
        assertEquals(1, palettes.getChildAdapterPosition(palettes.getChildAt(0)));
    }

    @Test
    public void theOfflineDialogComesAndGoesWithTheConnection() throws Exception {
        open(server.url() + PICTURE);
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network reads as offline; the broadcast makes the activity check again and
        // show loadingDialog.
        shadowOf(manager).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.loadingDialog.isShowing());

        // A connected Wi-Fi network reverses it, and the dialog must be dismissed.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void aPictureThatCannotBeLoadedShowsRetry() throws Exception {
        server.setFailing(true);
        open(server.url() + PICTURE);
        waitForLoad();
        // The cast gives access to retryButton and errorText, which are declared on
        // ColorPickerBinding.
        ColorPickerBinding binding = (ColorPickerBinding) activity.binding;
        assertTrue(activity.viewModel.errorState.get());
        assertEquals(View.VISIBLE, binding.retryButton.getVisibility());
        assertEquals(View.VISIBLE, binding.errorText.getVisibility());

        server.setFailing(false);
        // Retry must load from the now-working server, clear errorState and hide the retry button.
        binding.retryButton.performClick();
        waitForLoad();

        assertNotNull(activity.binding.photoView.sourceBitmap);
        assertFalse(activity.viewModel.errorState.get());
        assertEquals(View.GONE, binding.retryButton.getVisibility());
    }

    /** The second page of "home": a square outline from 48 to 208, 6 pixels thick, on 256x256. */
    private static final String PICTURE = "images/2.png";
}
