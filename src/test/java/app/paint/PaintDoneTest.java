/*
 * Checks the dialog PaintDoneFragment opens after a page is coloured and done is pressed. It
 * covers the picture shown, adding a text label, choosing a frame, whether the popups fit, saving
 * to MediaStore, a failed save, sharing, closing and finishing. setUp opens page 2 of
 * StandInServer through Works, colours it red, presses the done card, drains the disk executor and
 * waits for the picture drawable, so every test starts with the dialog showing. Native graphics
 * mode and the xhdpi qualifier give real layout and pixel sizes, which the padding and size checks
 * depend on.
 */
package app.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.home.HomeScreen;
import app.text.TextLabelView;
import app.work.Works;

import com.fenmeto.core.ui.paint.PaintActivity;
import com.fenmeto.gachagame.R;

import java.io.IOException;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The done dialog over a coloured page of the stand-in server, on an xhdpi screen (1 dp = 2 px).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaintDoneTest {
    /**
     * Holds the server and the opened paint activity; its tearDown ends both.
     */
    private Works works;
    private PaintActivity activity;
    private PaintDoneFragment done;

    @Before
    public void setUp() throws Exception {
        works = new Works(StandInServer.start());
        activity = works.open(2);
        Works.colour(activity, Color.RED);
        activity.binding.doneCard.performClick();
        // Draining the disk executor lets the work queued by the done click finish before the
        // fragment is looked up by its tag.
        Works.drainDisk();
        done = (PaintDoneFragment) activity.getSupportFragmentManager().findFragmentByTag("paintDone");
        assertNotNull(done);
        // The picture arrives asynchronously, so tests only read the dialog once coinIcon has a
        // drawable.
        HomeScreen.waitFor(() -> done.binding.coinIcon.getDrawable() != null);
    }

    @After
    public void tearDown() {
        works.tearDown();
    }

    /** Opens the add-text dialog, types the text, picks the size and presses OK. */
    private Dialog addText(String text, int sizeId) {
        // secondaryButton opens the text dialog, which then becomes the latest dialog Robolectric
        // has recorded.
        done.binding.secondaryButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.addeditwords)).setText(text);
        ((RadioGroup) dialog.findViewById(R.id.radio_group)).check(sizeId);
        dialog.findViewById(R.id.button1).performClick();
        // A condition that always holds makes waitFor idle the main looper once and return.
        HomeScreen.waitFor(() -> true);
        return dialog;
    }

    @Test
    public void doneOpensTheDialogShowingThePicture() {
        assertTrue(done.requireDialog().isShowing());
        assertEquals(2, done.pageData.id);
        assertNotNull(done.binding.coinIcon.getDrawable());
        assertEquals(View.GONE, done.binding.loadingBar.getVisibility());
    }

    @Test
    public void blankTextIsRefusedAndAddsNothing() {
        // Labels are added as children of adsContainer, so its child count shows whether one was
        // added.
        int children = done.binding.adsContainer.getChildCount();
        // Text made only of spaces counts as empty: an error toast appears and the dialog stays
        // open.
        Dialog dialog = addText("   ", R.id.huge);

        assertEquals(activity.getString(R.string.error_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(children, done.binding.adsContainer.getChildCount());
    }

    @Test
    public void hiAtTheLargestSizeAddsA30spLabel() {
        int children = done.binding.adsContainer.getChildCount();
        Dialog dialog = addText("Hi", R.id.huge);

        assertFalse(dialog.isShowing());
        assertEquals(children + 1, done.binding.adsContainer.getChildCount());
        // The new label is appended after the existing children, at index children.
        TextLabelView label = (TextLabelView) done.binding.adsContainer.getChildAt(children);
        assertEquals("Hi", label.getText().toString());
        // The huge option is expected to be 30 sp. At xhdpi with the default font scale that is 60
        // px, compared with half a pixel of slack.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, activity.getResources().getDisplayMetrics());
        assertEquals(px, label.getTextSize(), 0.5f);
        // Masking with BOLD also accepts a bold italic face.
        assertEquals(Typeface.BOLD, label.getTypeface().getStyle() & Typeface.BOLD);
    }

    @Test
    public void theSecondFrameIsSetWith16dpPadding() {
        // primaryButton opens the frame dialog, where picking xiangkuang2 and pressing OK sets
        // that drawable as the iconView background.
        done.binding.primaryButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.xiangkuang2).performClick();
        dialog.findViewById(R.id.button1).performClick();

        assertFalse(dialog.isShowing());
        // The drawables are compared by constant state because getDrawable returns a new object on
        // each call.
        assertEquals(activity.getDrawable(R.drawable.xiangkuang2).getConstantState(),
                done.binding.iconView.getBackground().getConstantState());
        // 16 dp is 32 px at xhdpi, the same on all four sides.
        assertEquals(32, done.binding.coinIcon.getPaddingLeft());
        assertEquals(32, done.binding.coinIcon.getPaddingTop());
        assertEquals(32, done.binding.coinIcon.getPaddingRight());
        assertEquals(32, done.binding.coinIcon.getPaddingBottom());
    }

    /** The view is laid out at no less than its own width (fixed, or its content's) and wholly inside the dialog's content. */
    private static void assertWhole(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        ViewGroup content = dialog.findViewById(R.id.customcontent);
        Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
        // Maps the view's own rectangle into the content's coordinates, so its left and right can
        // be checked against the content width.
        content.offsetDescendantRectToMyCoords(view, bounds);
        // An unspecified measure gives the width the content asks for. A larger fixed layout width
        // wins the max, while MATCH_PARENT and WRAP_CONTENT are negative and fall back to the
        // measured width.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int wanted = Math.max(view.getLayoutParams().width, view.getMeasuredWidth());
        String where = view.getResources().getResourceEntryName(id) + " at " + bounds + " of " + content.getWidth() + " wide, wants " + wanted;
        assertTrue(where, view.getWidth() >= wanted && bounds.left >= 0 && bounds.right <= content.getWidth());
    }

    @Test
    public void thePopupsShowEachFrameChoiceAndSizeOptionWhole() {
        done.binding.primaryButton.performClick();
        // Idling lets the popup lay out before any widths are read.
        HomeScreen.idle();
        Dialog frames = ShadowDialog.getLatestDialog();
        assertWhole(frames, R.id.xiangkuang1);
        assertWhole(frames, R.id.xiangkuang2);
        // The frame dialog is closed with OK first, so the next latest dialog is the text one.
        frames.findViewById(R.id.button1).performClick();

        done.binding.secondaryButton.performClick();
        HomeScreen.idle();
        Dialog text = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.small, R.id.middle, R.id.large, R.id.huge}) {
            assertWhole(text, id);
        }
    }

    @Test
    public void savingInsertsOnePngIntoMediaStore() {
        // The shadow resolver records inserts and deletes, which the assertions read back.
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        done.binding.buttonTwo.performClick();
        HomeScreen.waitFor(() -> true);

        // Exactly one insert and no delete means the write went through. The fragment is then
        // dismissed with the saved toast.
        assertEquals(1, resolver.getInsertStatements().size());
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("image/png", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(resolver.getDeletedUris().isEmpty());
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertFalse(done.isAdded());
    }

    @Test
    public void aPictureThatCannotBeWrittenIsNotReportedSaved() {
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Fixes the id of the next insert so that its URI is the entry the failing stream is
        // registered for below.
        resolver.setNextDatabaseIdForInserts(0);
        Uri entry = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        // Both write and close throw, so the failure surfaces whichever of them the save reaches.
        resolver.registerOutputStream(entry, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }

            @Override
            public void close() throws IOException {
                throw new IOException("No space left on device");
            }
        });
        done.binding.buttonTwo.performClick();
        HomeScreen.waitFor(() -> true);

        // The partly written entry is deleted, and the latest toast is save_failed rather than
        // saved.
        assertEquals(entry, resolver.getDeletedUris().get(0));
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareHandsThePictureToAChooser() {
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Sharing also inserts the picture once and then starts a chooser wrapping an ACTION_SEND
        // intent.
        done.binding.buttonThree.performClick();

        assertEquals(1, resolver.getInsertStatements().size());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void closeDismisses() {
        // closeButton only dismisses the dialog, and the paint activity keeps running.
        done.binding.closeButton.performClick();
        HomeScreen.waitFor(() -> true);

        assertFalse(done.isAdded());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void finishEndsThePaintScreen() {
        // buttonOne dismisses the dialog and also finishes the paint activity.
        done.binding.buttonOne.performClick();
        HomeScreen.waitFor(() -> true);

        assertFalse(done.isAdded());
        assertTrue(activity.isFinishing());
    }
}
