/*
 * A Swatch backed by a fixed int array of colors, with an id and a display name, that can be sent
 * through a Parcel. The short constructor derives size from the color count. The long one, used
 * when unparceling, takes size and names as given.
 */
package app.palette2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Swatch which is directly influenced from concrete int[] data.
 */
public final class ColorPalette implements Swatch {
    public final int[] colors;
    public final String id, name;
    public final String[] names;
    public final int size;

    public ColorPalette(String id, String name, int[] colors) {
        // Floor of the square root of the count: 16 colors give 4, and 20 also give 4. getSize
        // still reports the full color count, not this field.
        int size = (int) Math.floor(Math.sqrt(colors.length));
        this.id = id;
        this.name = name;
        this.colors = colors;
        this.names = null;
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

    public ColorPalette(String id, String name, int[] colors, int size, String[] names) {
        this.id = id;
        this.name = name;
        this.colors = colors;
        this.names = names;
        this.size = size;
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
        // Written last, so createFromParcel must read id, name, colors, size and names in this
        // same order.
        dest.writeStringArray(names);
    }

    public static final Parcelable.Creator<ColorPalette> CREATOR = new Parcelable.Creator<ColorPalette>() {
        @Override
        public ColorPalette createFromParcel(Parcel in) {
            return new ColorPalette(in.readString(), in.readString(), in.createIntArray(), in.readInt(),
                    in.createStringArray());
        }

        @Override
        public ColorPalette[] newArray(int size) {
            return new ColorPalette[size];
        }
    };
}
