/*
 * Gives Glide a no-op Transformation, exposed through one shared wildcard-typed instance.
 */
package app.transform;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

// Transformation that hands the resource back unchanged.
public final class IdentityTransformation<T> implements Transformation<T> {
    public static final Transformation<?> identity = new IdentityTransformation<>();

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Writes nothing to the digest, so applying it leaves the disk cache key unchanged.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
