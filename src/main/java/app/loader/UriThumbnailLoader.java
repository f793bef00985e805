/*
 * Serves image thumbnails from MediaStore content URIs as input streams for Glide. A factory
 * builds each loader with a context. handles accepts MediaStore URIs without a "video" path
 * segment, and buildLoadData then offers a thumbnail fetch only for thumbnail-sized requests.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;

public class UriThumbnailLoader implements ModelLoader<Uri, InputStream> {
  public final Context context;

  public UriThumbnailLoader(Context context) {
    this.context = context.getApplicationContext();
  }

  @Override
  public LoadData<InputStream> buildLoadData(Uri uri, int width, int height,
      Options options) {
    // Any size that MediaStoreUtil does not count as a thumbnail falls through to null, meaning
    // this loader offers no data for the request.
    if (MediaStoreUtil.isThumbnailSize(width,
        height)) {
      // The cache key is the URI alone, so different widths and heights do not split cache
      // entries.
      return new LoadData<>(new ObjectKey(uri),
          ThumbFetcher.build(context, uri,
              new ThumbFetcher.ImageThumbnailQuery(
                  context.getContentResolver())));
    }
    return null;
  }

  @Override
  public boolean handles(Uri uri) {
    return MediaStoreUtil.isMediaStoreUri(uri)
        && !uri.getPathSegments().contains("video");
  }

  /**
   * Factory for loading {@link InputStream}s from
   * {@link Uri}s pointing to images.
   */
  public static class UriThumbnailLoaderFactory
      implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public UriThumbnailLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory unusedFactory) {
      return new UriThumbnailLoader(context);
    }
  }
}
