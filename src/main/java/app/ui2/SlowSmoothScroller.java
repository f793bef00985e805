/*
 * Smooth scroller for RecyclerView with its own scroll speed, aligning the target item with the
 * start edge when scrolling vertically.
 */
package app.ui2;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SlowSmoothScroller extends LinearSmoothScroller {
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel fall as density rises; at 160 dpi each pixel takes 0.025 ms, so
        // 1000 px take 25 ms.
        return 4.0f / displayMetrics.densityDpi;
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    public SlowSmoothScroller(BaseBindingFragment<?, ?> baseBindingFragment, Context context) {
        super(context);
    }
}
