/*
 * Makes colors of fixed hue and saturation whose HSV value rises with index, and passes a held
 * value to a receiver when handling.
 */
package app.palette2;

import android.graphics.Color;

import common.ObjectHandler;
import common.Receiver;
import common.ValueHolder;

public final class ValueColorGenerator implements ColorGenerator, ObjectHandler {
    public final Object data;

    public ValueColorGenerator(float hue, float saturation) {
        data = new float[]{0f, 0f, 0f};
        ((float[]) data)[0] = hue;
        ((float[]) data)[1] = saturation;
    }

    public ValueColorGenerator(Object data) {
        this.data = data;
    }

    @Override
    public int colorAt(int index, int count) {
        // One color or none gets white. Otherwise value runs as index/(count - 1): 0 for index 0,
        // and 1/3 for index 5 of 16.
        if (count <= 1) {
            return Color.WHITE;
        }
        float[] hsv = (float[]) data;
        hsv[2] = ((float) index) / (count - 1);
        return Color.HSVToColor(0xff, hsv);
    }

    @Override
    public void handle(Object receiver) {
        ((Receiver)receiver).receive(((ValueHolder)data).value);
    }

}
