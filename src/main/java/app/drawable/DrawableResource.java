/*
 * Base resource for drawables in Glide's pipeline, holding a non-null drawable. prepare warms the
 * bitmap that will be drawn. get hands out a fresh copy whenever the drawable can make one.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import engine.Preparable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Objects;

public abstract class DrawableResource<T extends Drawable> implements Resource, Preparable {
    public final T drawable;

    public DrawableResource(T drawable) {
        // A null drawable is rejected here with a NullPointerException.
        this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
    }

    @Override
    public void prepare() {
        T toPrepare = drawable;
        // Only a BitmapDrawable's bitmap or a GifDrawable's first frame is warmed; other drawable
        // types are left alone.
        if (toPrepare instanceof BitmapDrawable) {
            ((BitmapDrawable) toPrepare).getBitmap().prepareToDraw();
        } else if (toPrepare instanceof GifDrawable) {
            ((GifDrawable) toPrepare).getFirstFrame().prepareToDraw();
        }
    }

    @NonNull
    @Override
    public Object get() {
        @Nullable
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state every caller gets this same instance; with one, each call
        // builds a new drawable sharing that state.
        if (constantState == null) {
            return drawable;
        } else {
            return constantState.newDrawable();
        }
    }
}
