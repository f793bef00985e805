/*
 * A read-only view of a named, identified list of colors, read by index and parcelable.
 */
package app.palette2;

import android.os.Parcelable;

public interface Swatch extends Parcelable {
    /**
     * @return number of colors.
     */
    int getSize();

    int getColor(int index);

    String name();

    String getId();
}
