/*
 * Scales dp by the display density and rounds to the nearest pixel; for example, 24 dp at density
 * 2.75 gives 66 px.
 */
package app.ads2;

import android.content.Context;

public class DisplayUtils {

    /**
     * Converts density-independent pixels to whole pixels for the context's screen.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
