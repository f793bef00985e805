/*
 * Glide request listener that hides the fragment's loading bar when the image arrives; a failed
 * load leaves the bar showing.
 */
package app.paint;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the loading bar once the image is ready.
 */
public class ImageLoadListener implements RequestListener {

    public final PaintDoneFragment host;

    public ImageLoadListener(PaintDoneFragment host) {
        this.host = host;
    }


    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide go on with its default handling, such as setting the result
        // or error on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        host.binding.loadingBar.setVisibility(View.GONE);
        return false;
    }
}
