/*
 * Maps a position in a palette of a given size to a colour of one fixed hue.
 */
package app.palette2;

import android.graphics.Color;

/**
 * Generates shades of one hue: from a light tint at index 0 to a dark shade at the last index.
 */
public final class ShadeColorGenerator implements ColorGenerator {
    /**
     * One buffer reused by every call: the hue stays fixed while colorAt overwrites saturation and
     * value.
     */
    public final float[] hsv;

    public ShadeColorGenerator(float hue) {
        hsv = new float[]{hue, 1f, 1f};
    }

    @Override
    public int colorAt(int index, int count) {
        // Example with count 5: index 0 gives saturation .15 and value 1, index 2 gives saturation
        // 1 and value 1, index 4 gives saturation 1 and value .25.
        float t = count <= 1 ? 0f : ((float) index) / (count - 1);
        // Saturation rises over the first half, value falls over the second half.
        hsv[1] = .15f + .85f * Math.min(1f, 2f * t);
        hsv[2] = .25f + .75f * Math.min(1f, 2f * (1f - t));
        return Color.HSVToColor(0xff, hsv);
    }
}
