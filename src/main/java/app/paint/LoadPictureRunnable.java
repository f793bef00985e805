/*
 * A runnable that asks the work bitmap cache for a request built from the fragment's page filename
 * and image URL. It attaches an ImageLoadListener for the fragment and loads the result into
 * coinIcon.
 */
package app.paint;

import app.image.WorkBitmapCache;

/**
 * Posted to coinIcon: loads the finished picture of the fragment's page into it; the loading bar
 * hides once it is in.
 */
public final class LoadPictureRunnable implements Runnable {
    public final PaintDoneFragment fragment;

    public LoadPictureRunnable(PaintDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // No saved time is passed, so the picture just saved is never taken from an older cache.
        WorkBitmapCache.getInstance().buildRequest(
                fragment.binding.coinIcon.getContext(),
                fragment.pageData.imageFilename,
                fragment.pageData.image,
                null,
                false).listener(new ImageLoadListener(fragment)).into(fragment.binding.coinIcon);
    }
}
