/*
 * Resource for a drawable of any type, with a size estimate and no cleanup on recycle.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class GenericDrawableResource extends DrawableResource<Drawable> {

    public GenericDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize() {
        // Four bytes per pixel, kept at least 1: an intrinsic size of -1 by 100 gives -400, so 1
        // is returned.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        // The drawable's runtime class is reported, cast without a check.
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
