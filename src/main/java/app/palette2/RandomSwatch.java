/*
 * A Swatch of randomly drawn opaque colors, fixed at construction, with an id and a name. It
 * survives a trip through a Parcel with its colors unchanged.
 */
package app.palette2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Swatch which is some random colors.
 */
public final class RandomSwatch implements Swatch {
    public int[] colors;
    public String id, name;

    public RandomSwatch(String id, String name, int size) {
        this.id = id;
        this.name = name;
        int[] colors = new int[size];
        for (int i = 0; i < size; i++) {
            // Alpha is forced to 0xff, so every color is opaque.
            int color = 0xff000000;
            // Math.random() stays below 1, so the cast yields 0 to 0xFFFFFF and fills only the RGB
            // bits: a draw of 0.5 gives 0x800000, making the color 0xFF800000.
            color |= (int) (Math.random() * 0x1000000);
            colors[i] = color;
        }
        this.colors = colors;
    }

    @Override
    public int getColor(int index) {
        return colors[index];
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int getSize() {
        return colors.length;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Colors are read back rather than drawn again, so an unparceled swatch keeps the same colors.
     * The read order matches writeToParcel: id, name, then colors.
     */
    private RandomSwatch(Parcel in) {
        id = in.readString();
        name = in.readString();
        colors = in.createIntArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor; no size is written, since it is the array
        // length.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeIntArray(colors);
    }

    public static final Parcelable.Creator<RandomSwatch> CREATOR = new Parcelable.Creator<RandomSwatch>() {
        @Override
        public RandomSwatch createFromParcel(Parcel in) {
            return new RandomSwatch(in);
        }

        @Override
        public RandomSwatch[] newArray(int size) {
            return new RandomSwatch[size];
        }
    };
}
