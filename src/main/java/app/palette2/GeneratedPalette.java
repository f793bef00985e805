/*
 * A Swatch whose colors are computed once at construction by asking a ColorGenerator for each
 * index, then stored in reverse order. It can be written to and rebuilt from a Parcel, which
 * restores the stored colors instead of running a generator again.
 */
package app.palette2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Swatch which is generated from color generator.
 */
public final class GeneratedPalette implements Swatch {
    public int[] colors;
    public String id, name;
    public int size;

    public GeneratedPalette(String id, String name, ColorGenerator generator, int items) {
        // Floor of the square root of the item count, so 16 items give 4; getSize returns the
        // array length instead.
        int size = (int) Math.floor(Math.sqrt(items));
        this.id = id;
        this.name = name;
        int[] colors = new int[items];
        for (int i = 0; i < items; i++) {
            colors[i] = generator.colorAt(i, items);
        }
        // Reverses the array in place by swapping ends toward the middle; with an odd count the
        // middle entry stays put. For GREY and 16 items, index 15 (value 1, white) moves to the
        // front and black moves to the end.
        for (int i = 0; i < items / 2; i++) {
            int temp = colors[i];
            colors[i] = colors[items - i - 1];
            colors[items - i - 1] = temp;
        }
        this.colors = colors;
        this.size = size;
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
     * Reads the fields in the order writeToParcel writes them: id, name, colors, size.
     */
    private GeneratedPalette(Parcel in) {
        id = in.readString();
        name = in.readString();
        colors = in.createIntArray();
        size = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeIntArray(colors);
        dest.writeInt(size);
    }

    public static final Parcelable.Creator<GeneratedPalette> CREATOR = new Parcelable.Creator<GeneratedPalette>() {
        @Override
        public GeneratedPalette createFromParcel(Parcel in) {
            return new GeneratedPalette(in);
        }

        @Override
        public GeneratedPalette[] newArray(int size) {
            return new GeneratedPalette[size];
        }
    };
}
