package app.transform;

import android.content.Context;

import java.security.MessageDigest;

import k2.k_2;

import m2.v_2;

// Transformation that hands the resource back unchanged.
public final class IdentityTransformation<T> implements k_2<T> {
    /**
     * One shared instance serves every type because it holds no state.
     */
    public static final k_2<?> identity = new IdentityTransformation<>();

    @Override
    public v_2<T> a(Context context, v_2<T> resource, int i, int i2) {
        // The size arguments are ignored and the input is returned as is.
        return resource;
    }

    @Override
    public void b(MessageDigest messageDigest) {
    }
}
