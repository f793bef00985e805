package app.palette2;

import android.graphics.Color;

/**
 * Generates colors based on the hue component of the HSV model.
 */
public class HueColorGenerator implements ColorGenerator {
    /**
     * The float[3] HSV that colorAt fills in: saturation and value are fixed, the hue varies.
     */
    public Object data;

    public HueColorGenerator(float saturation, float value) {
        float[] hsv = new float[]{0f, 0f, 0f};
        data = hsv;
        hsv[1] = saturation;
        hsv[2] = value;
    }

    @Override
    public int colorAt(int index, int count) {
        float[] hsv = (float[]) data;
        // Dividing by count + 1 keeps the divisor nonzero for any count of 0 or more. With count
        // 16, index 15 gets a hue of about 317.6 degrees.
        hsv[0] = 360f * index / (count + 1);
        return Color.HSVToColor(0xff, hsv);
    }

}
