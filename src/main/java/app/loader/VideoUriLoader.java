/*
 * Serves video thumbnails from MediaStore content URIs as input streams for Glide. handles accepts
 * MediaStore URIs with a "video" path segment. buildLoadData offers a thumbnail fetch only for
 * thumbnail-sized requests whose target frame option is exactly -1; every other request gets null.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;

public class VideoUriLoader implements ModelLoader<Uri, InputStream> {
  public final Context context;

  public VideoUriLoader(Context context) {
    this.context = context.getApplicationContext();
  }

  @Override
  public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
    if (MediaStoreUtil.isThumbnailSize(width, height)) {
      // The option may be absent, so the null check must come before the comparison with -1L, or
      // unboxing the Long would throw.
      Long frame = options.get(VideoDecoder.TARGET_FRAME);
      if (frame != null && frame == -1L) {
        // Keyed by the URI alone, so one video shares a single cache entry across thumbnail sizes.
        return new LoadData<>(new ObjectKey(uri), ThumbFetcher.build(context, uri, new ThumbFetcher.VideoThumbnailQuery(context.getContentResolver())));
      }
    }
    return null;
  }

  @Override
  public boolean handles(Uri uri) {
    // Complements UriThumbnailLoader.handles, which accepts the same URIs only without a "video"
    // segment.
    return MediaStoreUtil.isMediaStoreUri(uri)
        && uri.getPathSegments().contains("video");
  }

  /**
   * Factory for loading {@link InputStream}s from {@link Uri}s pointing to
   * videos.
   */
  public static class VideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public VideoUriLoaderFactory(Context context) {
      this.context = context;
    }

    @Override public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory
        unusedFactory) {
      return new VideoUriLoader(context);
    }
  }
}
