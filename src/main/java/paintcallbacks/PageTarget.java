/*
 * Both loaders, the one for the work file and the one for the server, finish here, so any change
 * to success or failure handling applies to both.
 */
package paintcallbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenmeto.core.ui.paint.PaintActivity;

/**
 * Receives the page's picture, from the work file or the server, on the main thread: the picture
 * goes into the colouring view, and a failure shows the error with its retry button.
 */
public final class PageTarget extends CustomTarget<Bitmap> {
    public final PaintActivity activity;

    public PageTarget(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        activity.resetState();
        // The view keeps its own mutable copy, so Glide may reuse this bitmap.
        activity.binding.photoView.loadBitmap(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Raising errorState alone would leave the spinner running, so loading is cleared as well.
        activity.viewModel.errorState.set(true);
        activity.viewModel.setLoading(false);
    }

    /**
     * Left empty because nothing here holds on to the bitmap, so Glide can clear it freely.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
