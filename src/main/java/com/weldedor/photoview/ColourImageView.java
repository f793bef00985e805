/*
 * Shows a line drawing and colours it by flood fill when touched. loadBitmap must run first: it
 * keeps a mutable copy of the picture, reads its pixels into a row-major array, marks every pixel
 * not near black as fillable, and shows that same copy. A touch down is mapped through the inverse
 * image matrix to a pixel index. In PICK_COLOR mode that pixel's colour goes to the pick listener;
 * otherwise fill recolours the 4-connected fillable region, pushes the previous pixels onto
 * history, writes them into the shown bitmap, sets dirty and reports the history size.
 */
package com.weldedor.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import util.History;

public class ColourImageView extends ImageView {
    /**
     * ARGB colour that fill writes; changing it affects only later fills.
     */
    public int color = 0xFF00BCD4;
    public DrawModel model = DrawModel.FILL_COLOR;
    public boolean dirty = false;

    public Bitmap sourceBitmap;
    /**
     * Row-major ARGB copy of sourceBitmap: pixel (x, y) sits at y * width + x. fill edits this
     * array before copying it back.
     */
    public int[] pixels;
    /**
     * One byte per pixel, indexed like pixels: 1 where fill may spread, 0 for outline pixels.
     */
    public byte[] fillMask;
    public History history = new History<>();

    public OnColorPickListener colorPickListener;
    public OnUndoClickListener undoClickListener;

    public ColourImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns a mutable copy of the shown bitmap, or null when the drawable is not a
     * BitmapDrawable, so a caller can edit it without touching the view's image.
     */
    public final Bitmap copyDrawableBitmap() {
        Bitmap bitmap = null;
        if (getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
            if (bitmapDrawable != null) {
                bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null) {
                    bitmap = bitmap.copy(bitmap.getConfig(), true);
                }
            }
        }
        return bitmap;
    }

    public final void loadBitmap(Bitmap bitmap) {
        // The copy is mutable, which the setPixels call in fill needs. This class never writes to
        // the caller's bitmap.
        sourceBitmap = bitmap.copy(bitmap.getConfig(), true);
        final int width = sourceBitmap.getWidth();
        final int height = sourceBitmap.getHeight();
        final int size = width * height;

        pixels = new int[size];
        sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Every pixel that is not close to the black outline colour can be filled.
        fillMask = new byte[size];
        // A pixel stays 0 (not fillable) only when all three channels lie within tolerance of the
        // reference; alpha is not compared.
        int ref = Color.BLACK;
        int rRef = (ref >>> 16) & 0xff;
        int gRef = (ref >>> 8) & 0xff;
        int bRef = (ref) & 0xff;
        // With black as the reference, every lower bound is negative and never met, so a pixel is
        // fillable exactly when some channel exceeds 30. For example, (20, 30, 30) stays outline,
        // while (31, 0, 0) or white is fillable.
        int tolerance = 30;
        for (int i = 0; i < size; i++) {
            final int c = pixels[i];
            final int r = (c >>> 16) & 0xff;
            final int g = (c >>> 8) & 0xff;
            final int b = (c) & 0xff;
            if (r < rRef - tolerance || r > rRef + tolerance ||
                    g < gRef - tolerance || g > gRef + tolerance ||
                    b < bRef - tolerance || b > bRef + tolerance) {
                fillMask[i] = 1;
            }
        }
        // The view shows sourceBitmap itself, so fill's setPixels on it appears after invalidate
        // without setting a new image.
        setImageBitmap(sourceBitmap);
    }

    // Keeps the drawable's aspect ratio at the measured width.
    public final void fitHeightToDrawable() {
        // Needs a drawable with a positive intrinsic width. For a 1080-wide view and a 500 x 750
        // drawable, h = 1080 * 750 / 500 = 1620, and integer division drops any fraction.
        int h = getMeasuredWidth() * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        setMeasuredDimension(getMeasuredWidth(), h);
    }

    /**
     * Drops the picture, its fill mask and its history, so a new source starts clean.
     */
    public void reset() {
        history.clear();
        // A picture that was showing is gone, so what was saved no longer matches the view.
        dirty = sourceBitmap != null;
        sourceBitmap = null;
        pixels = null;
        fillMask = null;
        setImageDrawable(null);
        if (undoClickListener != null) {
            undoClickListener.onUndoCountChanged(0);
        }
    }

    /**
     * Maps a touch to the index of the bitmap pixel under it, or -1 outside the picture.
     */
    public final int pixelIndexAt(float x, float y) {
        Drawable drawable = getDrawable();
        if (sourceBitmap == null || drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0) {
            return -1;
        }
        Matrix inverse = new Matrix();
        // The inverse image matrix undoes the scale and translation used when drawing, turning
        // view coordinates minus padding into drawable coordinates.
        getImageMatrix().invert(inverse);
        float[] point = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(point);
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        // The drawable's intrinsic size is the bitmap's size scaled to the screen density.
        int px = (int) (point[0] * width / drawable.getIntrinsicWidth());
        // For example, a 500 x 400 bitmap with a 1000 x 800 intrinsic size maps the drawable point
        // (300, 81) to px = 150 and py = 40, giving index 40 * 500 + 150 = 20150.
        int py = (int) (point[1] * height / drawable.getIntrinsicHeight());
        // Rejecting points off the picture keeps the index inside pixels and fillMask.
        if (px < 0 || py < 0 || px >= width || py >= height) {
            return -1;
        }
        return py * width + px;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a touch down colours or picks; other actions get ImageView's usual handling.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        int index = pixelIndexAt(event.getX(), event.getY());
        if (index < 0) {
            return super.onTouchEvent(event);
        }
        if (model == DrawModel.PICK_COLOR) {
            if (colorPickListener != null) {
                colorPickListener.onColorPicked(pixels[index]);
            }
        } else {
            fill(index);
        }
        performClick();
        return true;
    }

    /**
     * Fills the connected fillable region around start with the current colour. The pixels as they
     * were go on the history first; a region that already has the colour is left alone.
     */
    public final void fill(int start) {
        // An outline pixel, or a start that already has the colour, returns before anything is
        // pushed, so history and the undo count stay unchanged.
        if (fillMask[start] == 0 || pixels[start] == color) {
            return;
        }
        // A clone is pushed, so the saved array keeps the old colours while this one is
        // overwritten below.
        history.push(pixels.clone());
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        boolean[] seen = new boolean[pixels.length];
        // Each index is queued at most once, because seen is set as it is queued, so a queue as
        // long as the picture cannot overflow.
        int[] queue = new int[pixels.length];
        int head = 0;
        int tail = 0;
        queue[tail++] = start;
        seen[start] = true;
        while (head < tail) {
            int i = queue[head++];
            pixels[i] = color;
            // For width 500, index 20150 gives x = 150 and y = 40. The x checks stop i - 1 and i +
            // 1 from wrapping onto the neighbouring row.
            int x = i % width;
            int y = i / width;
            if (x > 0 && !seen[i - 1] && fillMask[i - 1] != 0) {
                seen[i - 1] = true;
                queue[tail++] = i - 1;
            }
            if (x < width - 1 && !seen[i + 1] && fillMask[i + 1] != 0) {
                seen[i + 1] = true;
                queue[tail++] = i + 1;
            }
            if (y > 0 && !seen[i - width] && fillMask[i - width] != 0) {
                seen[i - width] = true;
                queue[tail++] = i - width;
            }
            if (y < height - 1 && !seen[i + width] && fillMask[i + width] != 0) {
                seen[i + width] = true;
                queue[tail++] = i + width;
            }
        }
        sourceBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        dirty = true;
        invalidate();
        if (undoClickListener != null) {
            // The count reported is history.size() after this fill's push.
            undoClickListener.onUndoCountChanged(history.size());
        }
    }

    public int getColor() {
        return color;
    }

    public DrawModel getModel() {
        return model;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setModel(DrawModel model) {
        this.model = model;
    }

    public void setOnColorPickListener(OnColorPickListener listener) {
        this.colorPickListener = listener;
    }

    public void setOnUndoClickListener(OnUndoClickListener listener) {
        this.undoClickListener = listener;
    }

    public interface OnColorPickListener {
        void onColorPicked(int color);
    }

    public interface OnUndoClickListener {
        /**
         * Called with history.size() after each fill and with 0 after reset.
         */
        void onUndoCountChanged(int count);
    }

    public enum DrawModel {
        FILL_COLOR, PICK_COLOR
    }
}
