package com.weldedor.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import util.History;

public class ColourImageView extends ImageView {
    public int color = 0xFF00BCD4;
    public DrawModel model = DrawModel.FILL_COLOR;
    public boolean dirty = false;

    public Bitmap sourceBitmap;
    public int[] pixels;
    public byte[] fillMask;
    public History history = new History<>();

    public OnColorPickListener colorPickListener;
    public OnUndoClickListener undoClickListener;

    public ColourImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns a mutable copy of the drawable's bitmap, or null when the drawable is not a
     * BitmapDrawable or holds no bitmap.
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
        // Copies into a mutable bitmap so the caller's bitmap is not changed by later work on this
        // view.
        sourceBitmap = bitmap.copy(bitmap.getConfig(), true);
        final int width = sourceBitmap.getWidth();
        final int height = sourceBitmap.getHeight();
        final int size = width * height;

        pixels = new int[size];
        // getPixels copies into a separate array, so changing pixels does not change sourceBitmap.
        sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Every pixel that is not close to the black outline colour can be filled.
        fillMask = new byte[size];
        // A pixel stays 0 (not fillable) only when all three channels lie within k of the
        // reference; alpha is not compared.
        int ref = Color.parseColor("#000000");
        int rRef = (ref >>> 16) & 0xff;
        int gRef = (ref >>> 8) & 0xff;
        int bRef = (ref) & 0xff;
        // With a reference of 0, (20, 25, 10) stays 0, while (31, 0, 0) becomes 1 because red
        // exceeds 0 + 30.
        int k = 30;
        for (int i = 0; i < size; i++) {
            final int c = pixels[i];
            final int r = (c >>> 16) & 0xff;
            final int g = (c >>> 8) & 0xff;
            final int b = (c) & 0xff;
            if (r < rRef - k || r > rRef + k ||
                    g < gRef - k || g > gRef + k ||
                    b < bRef - k || b > bRef + k) {
                fillMask[i] = 1;
            }
        }
        // The view shows the copy taken above, not the bitmap passed in.
        setImageBitmap(sourceBitmap);
    }

    // Keeps the drawable's aspect ratio at the measured width.
    public final void fitHeightToDrawable() {
        // The drawable must be set and have a positive intrinsic width; a width of 0 throws
        // ArithmeticException. Integer division truncates, so width 1080 with a 600x800 drawable
        // gives 1080 * 800 / 600 = 1440.
        int h = getMeasuredWidth() * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        // setMeasuredDimension only takes effect during the measure pass, after the measured width
        // is set.
        setMeasuredDimension(getMeasuredWidth(), h);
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

    }

    public interface OnUndoClickListener {

    }

    public enum DrawModel {
        FILL_COLOR, PICK_COLOR
    }
}
