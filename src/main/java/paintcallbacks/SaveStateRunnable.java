/*
 * The constructor decides on the main thread whether there is anything to save and takes an
 * immutable snapshot. run, on the executor, then writes that snapshot and updates the page's
 * options row.
 */
package paintcallbacks;

import android.graphics.Bitmap;

import app.image.WorkBitmapCache;
import app.model.PageOptions;
import app.model.PageWithOptions;

import com.fenmeto.core.data.room.AppDatabase;
import com.fenmeto.core.ui.paint.PaintActivity;
import com.weldedor.photoview.ColourImageView;

/**
 * Run on the disk executor when the paint screen goes back or saves its state: keeps the coloured
 * picture as the page's work file and marks the page's options as modified now, so the page lists
 * first under My works.
 */
public final class SaveStateRunnable implements Runnable {
    public final PaintActivity activity;
    public final Bitmap picture;

    /**
     * Made on the main thread: the picture is copied here, as the screen recycles its own bitmap
     * when it is destroyed, which may come before this runs.
     */
    public SaveStateRunnable(PaintActivity activity) {
        this.activity = activity;
        ColourImageView view = activity.binding.photoView;
        // A page whose picture never loaded, or that nobody coloured, has nothing to keep.
        if (view.sourceBitmap == null || !view.dirty) {
            this.picture = null;
        } else {
            // The copy keeps the source's config and is immutable (false), so later fills in the
            // view cannot change what gets saved.
            this.picture = view.sourceBitmap.copy(view.sourceBitmap.getConfig(), false);
        }
    }

    @Override
    public void run() {
        // With no snapshot, neither the file nor the options row is touched, so the page keeps its
        // place under My works.
        if (picture == null) {
            return;
        }
        PageWithOptions page = activity.page;
        WorkBitmapCache.saveBitmap(activity, picture, page.page.imageFilename);

        // The screen opens only bought pages, so the options row is there: the purchase made it.
        PageOptions options = page.options;
        options.isModified = true;
        // The value comes from System.currentTimeMillis, so a later save normally gets a larger
        // value than an earlier one.
        options.modifiedAt = System.currentTimeMillis();
        AppDatabase.getInstance(activity).pageOptionsDao().updateOption(options);
    }
}
