package app.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * An {@link ModelLoader} for fetching {@link InputStream}s from {@link GlideUrl}s.
 * 
 * <p>
 * Equal {@link GlideUrl}s are reused from a {@link ModelCache} when one is given.
 * </p>
 */
public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Integer option specifying the connection and read timeout for the
     * request. Default is 2500ms.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * When null, buildLoadData uses each model exactly as passed in.
     */
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpGlideUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // Reuse an equal url that is already cached, else cache this one.
        GlideUrl url = model;
        if (modelCache != null) {
            // Width and height are fixed at 0, so one url maps to one cache entry whatever size is
            // requested.
            ModelCache.ModelKey key = ModelCache.ModelKey.get(model, 0, 0);
            Object cached = modelCache.cache.get(key);
            key.release();
            url = (GlideUrl) cached;
            if (url == null) {
                // A fresh key is taken for the put, so the lookup key released above is never
                // stored.
                ModelCache.ModelKey newKey = ModelCache.ModelKey.get(model, 0, 0);
                modelCache.cache.put(newKey, model);
                url = model;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Every GlideUrl is accepted.
        return true;
    }

    /**
     * Factory for {@link HttpGlideUrlLoader}s.
     */
    public static class HttpGlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * One cache is shared by every loader this factory builds, so equal urls are reused across
         * them.
         */
        public final ModelCache<GlideUrl, GlideUrl> cache =
                new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(cache);
        }
    }
}
