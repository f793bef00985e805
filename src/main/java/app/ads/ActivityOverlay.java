/*
 * Activity-specific AdOverlay that hands the given activity unchanged to the parent constructor.
 */
package app.ads;

import android.app.Activity;

/** Overlay created for activities. */
public final class ActivityOverlay extends AdOverlay {
    public ActivityOverlay(Activity activity) {
        super(activity);
    }
}
