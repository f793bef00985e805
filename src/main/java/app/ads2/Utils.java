/*
 * Works out how many grid columns fit the screen from its width in dp.
 */
package app.ads2;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Grid helpers for the page lists.
 */
public class Utils {

    /**
     * Columns for the screen: one per 160 dp of width, at least 2.
     */
    public static int getSpanCount(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 px at density 2.625 is 411 dp, and 411 / 160 gives 2 columns. A width of
        // 1280 dp would give 8.
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        return Math.max(2, widthDp / 160);
    }
}
