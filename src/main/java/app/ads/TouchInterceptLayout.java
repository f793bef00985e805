/*
 * Relative layout that feeds each touch passing through it to a DebugGestureDetector set up with
 * the unit id, key and sub given to the constructor.
 */
package app.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import adutil.DebugGestureDetector;

/** Layout that passes touch events to a gesture detector without intercepting them. */
public final class TouchInterceptLayout extends RelativeLayout {
    public final DebugGestureDetector adView;

    public boolean touchIntercepted;

    public TouchInterceptLayout(Context ctx, String unitId, String key, String sub) {
        super(ctx);

        DebugGestureDetector contentView = new DebugGestureDetector(ctx);

        contentView.unitId = unitId;
        adView = contentView;


        adView.key = key;
        adView.sub = sub;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Setting touchIntercepted stops feeding the detector; returning false lets children keep
        // receiving every event.
        if (!touchIntercepted) {
            adView.onTouch(ev);
        }

        return false;
    }
}
