/*
 * Unlike LoadFileRunnable, it keeps Glide's default caching, since saves write only the work file
 * and never the picture at the page's image address. It hands the result to the same PageTarget.
 */
package paintcallbacks;

import com.bumptech.glide.Glide;
import com.fenmeto.core.ui.paint.PaintActivity;

/**
 * Posted to the colouring view when the page has no saved work: fetches the blank page's picture
 * from the server.
 */
public final class RequestPermissionRunnable implements Runnable {
    public final PaintActivity activity;

    public RequestPermissionRunnable(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.photoView.reset();
        Glide.with(activity).asBitmap().load(activity.page.page.image)
                .disallowHardwareConfig()
                .into(new PageTarget(activity));
    }
}
