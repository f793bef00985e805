/*
 * Passes an already-built Drawable through Glide's decoder chain unchanged, wrapping it in a
 * GenericDrawableResource.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public class DrawableDecoder implements ResourceDecoder {

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) {
        // Every source is accepted, whatever its content.
        return true;
    }

    @Nullable
    @Override
    public Resource decode(
            Object source, int width, int height,
            @NonNull Options options) {
        Drawable drawable = (Drawable) source;
        // A null source gives a null result instead of a resource.
        return drawable != null ? new GenericDrawableResource(drawable) : null;
    }
}
