/*
 * Saves work bitmaps as PNG files in a works folder under the app's files directory, and builds
 * Glide bitmap requests that prefer such a file over the asset URL. Saving, lookup and loading all
 * derive file names through toFileName. The class is a lazily created singleton, though most
 * helpers are static.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

import app.model.PageWithOptions;

public class WorkBitmapCache implements Serializable {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public volatile static WorkBitmapCache instance;

    public WorkBitmapCache() {
        // Throws once an instance exists, so after the first getInstance call every direct
        // construction fails.
        if (instance != null) throw new RuntimeException(
                "Use getInstance() method to get the single instance of this class."
        );
    }

    public static String toFileName(String path) {
        // Path "12.png" is stored as "w12.png"; saving, lookup and loading all apply this prefix.
        return "w" + path;
    }

    public static WorkBitmapCache getInstance() {
        if (instance == null) {    //Check for the first time
            synchronized (WorkBitmapCache.class) {   //Check for the second time.
                if (instance == null) {   //if there is no instance available... create new one
                    instance = new WorkBitmapCache();
                }
            }
        }

        return instance;
    }

    public static boolean hasCachedFile(Context context, String path) {
        String folder = context.getFilesDir() + "/works/";
        File file = new File(folder + toFileName(path));
        return file.exists();
    }

    public static void saveBitmap(Context context, Bitmap bitmap, String path) {
        String folderName = "works";
        // mkdirs runs only when the folder is missing; if it fails, nothing is written and no
        // error is reported.
        File folder = new File(context.getFilesDir() + "/" + folderName + "/");
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (success) {
            File file = new File(folder, toFileName(path));
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A half-written file would pass for a saved work, so it goes.
                file.delete();
            }
        }
    }

    /**
     * Picks the largest power of two that keeps both halved dimensions at or above the request.
     * For 4000x3000 and 1000x1000 this gives 2, since 1500/2 falls below 1000; an image already
     * within bounds gets 1.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight &&
                    (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public RequestBuilder<Bitmap> loadBitmap(Context context, PageWithOptions work, boolean isLowQuality) {
        String path = work.page.imageFilename;
        String url = work.page.image;
        Long modifiedAt = null;
        // Without options the time stays null, which buildRequest replaces with the current time.
        if (work.options != null) {
            modifiedAt = work.options.modifiedAt;
        }
        return buildRequest(context, path, url, modifiedAt, isLowQuality);
    }

    public final RequestBuilder<Bitmap> buildRequest(Context context, String path, String assetsUrl, Long time, boolean isLowQuality) {
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<Bitmap> request = requestManager.asBitmap();
        // Low quality decodes plain bitmaps and GIF frames as RGB_565, two bytes per pixel instead
        // of four.
        if (isLowQuality) request = request.
                set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565).
                set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565);

        if (hasCachedFile(context, path)) {
            // A null time makes a new signature on each call, so the saved file is decoded afresh
            // every time; a given time changes the key only when the work is modified.
            Long signatureTime = time == null ? System.currentTimeMillis() : time;
            return request.
                    signature(new ObjectKey(signatureTime)).
                    load(context.getFilesDir().getPath() + "/works/" + toFileName(path));
        } else {
            // With no saved file, the asset URL is loaded without a signature.
            return request.load(assetsUrl);
        }
    }
}
