/*
 * Checks ColourImageView's touch behaviour on a small known picture, reading its pixels,
 * sourceBitmap and history fields directly. The view is laid out at twice the picture's size, so
 * each tap coordinate halves to a picture pixel. The cases cover a region fill with undo counts, a
 * tap on the outline, colour picking and reset.
 */
package com.weldedor.photoview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The colouring view on its own: a 40x40 white picture with a black square outline from 10 to 30.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColourImageViewTest {

    private static ColourImageView squareView() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // The 2-pixel stroke is centred on each edge, so the edge at 10 covers pixels 9 and 10;
        // that is why (10, 20) reads black.
        canvas.drawRect(10, 10, 30, 30, paint);
        ColourImageView view = new ColourImageView(RuntimeEnvironment.getApplication(), null);
        view.loadBitmap(bitmap);
        // Twice the picture's size, so each pixel is 2x2 on screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 80, 80);
        return view;
    }

    private static void tap(View view, float x, float y) {
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the assertions hold only if the view
        // acts on the down event.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }

    @Test
    public void aTapFillsTheRegionUnderItAndUndoCountsFollow() {
        ColourImageView view = squareView();
        // Snapshot taken before any fill; the top of history must equal it after the first fill.
        int[] blank = view.pixels.clone();
        int[] counts = new int[1];
        view.setOnUndoClickListener(count -> counts[0] = count);
        view.setColor(Color.RED);

        // Screen (40, 40) halves to picture (20, 20), inside the square.
        tap(view, 40, 40);

        assertEquals(Color.RED, view.sourceBitmap.getPixel(20, 20));
        assertEquals(Color.BLACK, view.sourceBitmap.getPixel(10, 20));
        // (2, 2) lies outside the square and stays white, so the fill stopped at the outline.
        assertEquals(Color.WHITE, view.sourceBitmap.getPixel(2, 2));
        assertEquals(1, counts[0]);
        assertArrayEquals(blank, (int[]) view.history.peek());

        // The outline is not fillable; a tap on it changes nothing.
        tap(view, 21, 41);
        // Screen (21, 41) halves to picture (10, 20), a pixel of the outline's left edge.
        assertEquals(1, view.history.size());

        view.setColor(Color.BLUE);
        tap(view, 4, 4);
        // Screen (4, 4) maps to picture (2, 2); (0, 39) turning blue shows that the whole outside
        // region was filled, not just the tapped area.
        assertEquals(Color.BLUE, view.sourceBitmap.getPixel(0, 39));
        assertEquals(Color.RED, view.sourceBitmap.getPixel(20, 20));
        assertEquals(2, counts[0]);
    }

    @Test
    public void pickModeHandsOverTheTouchedColour() {
        ColourImageView view = squareView();
        int[] picked = new int[1];
        view.setOnColorPickListener(color -> picked[0] = color);
        view.setModel(ColourImageView.DrawModel.PICK_COLOR);

        tap(view, 21, 41);

        assertEquals(Color.BLACK, picked[0]);
        assertEquals(0, view.history.size());
    }

    @Test
    public void resetDropsThePictureAndItsHistory() {
        ColourImageView view = squareView();
        tap(view, 40, 40);

        view.reset();

        assertEquals(null, view.sourceBitmap);
        assertEquals(0, view.history.size());
        assertEquals(null, view.getDrawable());
    }
}
