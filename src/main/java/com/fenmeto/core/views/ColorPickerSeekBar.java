/*
 * Hue slider. The range is 0 to 360, and the track is a left-to-right gradient of seven fully
 * saturated colours. The bar listens to itself and turns every progress change into a colour for
 * the optional listener.
 */
package com.fenmeto.core.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar over the colour wheel: its track shows the hues, and its position picks one of them.
 */
public class ColorPickerSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    public OnColorSeekbarChangeListener listener;

    public ColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One step per degree of hue.
        setMax(360);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Stops at 0, 60 and so on up to 360; 0 and 360 are both red, so the track starts and
            // ends on the same colour.
            hues[i] = colorAt(i * 60);
        }
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, hues));
        setOnSeekBarChangeListener(this);
    }

    /**
     * The fully saturated colour of the hue at this position, from red (0) round to red (360).
     */
    public static int colorAt(int progress) {
        return Color.HSVToColor(new float[]{progress, 1f, 1f});
    }

    public void setOnColorSeekbarChangeListener(OnColorSeekbarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for changes made in code too, since fromUser is not checked.
        if (listener != null) {
            listener.onColorChanged(colorAt(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface OnColorSeekbarChangeListener {
        void onColorChanged(int color);
    }
}
