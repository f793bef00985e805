/*
 * Supplies an animator TypeEvaluator for ARGB color ints. evaluate unpacks both colors into 0..1
 * floats and raises the RGB channels to 2.2. It mixes each channel, alpha included, with
 * ColorMath.lerp at fraction f. Then it converts RGB back and packs the result into an Integer.
 */
package app.animation;

import android.animation.TypeEvaluator;

import app.util.ColorMath;

public class GammaColorEvaluator implements TypeEvaluator {
    /**
     * Holds no state, so one shared instance can serve any number of animators.
     */
    public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    // Blends two ARGB colors, interpolating the RGB channels in linear (gamma 2.2) space.
    @Override
    public Object evaluate(float f, Object num, Object num2) {
        // Both values must be Integers; any other type fails the cast with a ClassCastException.
        int startColor = (Integer) num;
        int endColor = (Integer) num2;
        // Each channel is shifted down, masked to 0..255 and scaled to 0..1; for example 0x80
        // gives 128/255, about 0.502.
        float red = (startColor >> 16 & 0xff) / 255.0f;
        float green = (startColor >> 8 & 0xff) / 255.0f;
        float blue = (startColor & 0xff) / 255.0f;
        float alpha = (startColor >> 24 & 0xff) / 255.0f;
        float red2 = (endColor >> 16 & 0xff) / 255.0f;
        float green2 = (endColor >> 8 & 0xff) / 255.0f;
        float blue2 = (endColor & 0xff) / 255.0f;
        float a = (endColor >> 24 & 0xff) / 255.0f;
        // Alpha is not raised to 2.2, so only RGB is mixed in linear space.
        float pow = (float) Math.pow(red, 2.2);
        float pow2 = (float) Math.pow(green, 2.2);
        float pow3 = (float) Math.pow(blue, 2.2);
        float pow4 = (float) Math.pow(red2, 2.2);
        float pow5 = (float) Math.pow(green2, 2.2);
        float pow6 = (float) Math.pow(blue2, 2.2);
        float a2 = ColorMath.lerp(a, alpha, f, alpha);
        float a3 = ColorMath.lerp(pow4, pow, f, pow);
        float a4 = ColorMath.lerp(pow5, pow2, f, pow2);
        float a5 = ColorMath.lerp(pow6, pow3, f, pow3);
        // 0.4545... is 1/2.2, which undoes the earlier power before rescaling; for example 0.5
        // gives about 0.73, which rounds to 186.
        float pow7 = 255.0f * ((float) Math.pow(a3, 0.45454545454545453));
        float pow8 = 255.0f * ((float) Math.pow(a4, 0.45454545454545453));
        float pow9 = 255.0f * ((float) Math.pow(a5, 0.45454545454545453));
        return Integer.valueOf(Math.round(a2 * 255.0f) << 24 | Math.round(pow7) << 16 | Math.round(pow8) << 8 | Math.round(pow9));
    }
}
