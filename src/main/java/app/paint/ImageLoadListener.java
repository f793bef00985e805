package app.paint;

import android.graphics.Bitmap;
import android.view.View;

import app.load.LoadListener;
import app.origin.DataOrigin;
import app.target.LoadTarget;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Hides the loading bar once the image is ready.
 */
public class ImageLoadListener implements LoadListener {

    public final PaintDoneFragment host;

    public ImageLoadListener(PaintDoneFragment host) {
        this.host = host;
    }


    @Override
    public boolean onFailed(GlideException e, Object model, LoadTarget target, boolean isFirstDrawable) {
        return false;
    }

    @Override
    public boolean onLoaded(Object resource, Object model, LoadTarget target, DataOrigin dataSource, boolean isFirstDrawable) {
        final Bitmap image2 = (Bitmap) resource;
        // Only hides the loading bar. Both callbacks return false and do not claim the result.
        host.binding2.loadingBar.setVisibility(View.GONE);
        return false;
    }
}
