/*
 * The view is reset before the load starts. PageTarget later puts the decoded bitmap into it, or
 * shows the error if the file cannot be read.
 */
package paintcallbacks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenmeto.core.ui.paint.PaintActivity;

import java.io.File;

import app.image.WorkBitmapCache;

/**
 * Posted to the colouring view when the page has a saved work file: loads that file, which holds
 * the colours of the last visit.
 */
public final class LoadFileRunnable implements Runnable {
    public final PaintActivity activity;

    public LoadFileRunnable(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.photoView.reset();
        // The work file sits in works/ under the app's files directory, named by
        // WorkBitmapCache.toFileName from the page's image filename.
        File file = new File(activity.getFilesDir() + "/works/", WorkBitmapCache.toFileName(activity.page.page.imageFilename));
        // The file changes with every save, so no cache may answer for it.
        Glide.with(activity).asBitmap().load(file)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .disallowHardwareConfig()
                .into(new PageTarget(activity));
    }
}
