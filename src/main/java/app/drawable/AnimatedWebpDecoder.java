/*
 * Decodes animated WebP data for Glide on API 28 and later through the platform ImageDecoder. The
 * outer instance holds the header parsers and byte-array pool, and the two nested adapters both
 * read them. A ByteBuffer or InputStream source is first checked for the ANIMATED_WEBP header type
 * and then turned into an ImageDecoder.Source. Both paths meet in the outer decode, which wraps
 * the result in an AnimatedImageDrawableResource and fails on any other drawable type.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import decoding.DefaultOnHeaderDecodedListener;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Util;

public final class AnimatedWebpDecoder {

    public static final class AnimatedImageDrawableResource implements Resource {

        @NonNull
        public final AnimatedImageDrawable drawable;

        public AnimatedImageDrawableResource(@NonNull AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getSize() {
            // The size estimate is the pixel count, doubled, times the bytes per ARGB_8888 pixel:
            // a 100x50 image gives 5000 * 2 * 4 = 40000 bytes.
            int sizeInBytes = drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight();

            sizeInBytes *= 2;

            sizeInBytes *= Util.getBytesPerPixel(Bitmap.Config.ARGB_8888);
            return sizeInBytes;
        }

        @NonNull
        @Override
        public Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public void recycle() {
            // Recycling stops the animation and drops its callbacks; the drawable object itself
            // stays referenced by this resource.
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }

        @NonNull
        @Override
        public Object get() {
            return drawable;
        }
    }

    @RequiresApi(28)
    public static final class ByteBufferDecoder implements ResourceDecoder {

        @NonNull
        public final AnimatedWebpDecoder decoder;

        public ByteBufferDecoder(@NonNull AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Nullable
        @Override
        public Resource decode(
                @NonNull Object source, int width, int height, @NonNull Options options)
                throws IOException {
            // The source must be a ByteBuffer; any other type fails here with a
            // ClassCastException.
            ImageDecoder.Source imageDecoderSource = ImageDecoder.createSource((ByteBuffer) source);
            return decoder.decode(imageDecoderSource, width, height, options);
        }

        @Override
        public boolean handles(
                @NonNull Object source, @NonNull Options options)
                throws IOException {
            // True only for the animated WebP header, so static WebP and other formats are left to
            // other decoders.
            return ImageHeaderParserUtils.getType(decoder.parsers, (ByteBuffer) source)
                    == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

    @RequiresApi(28)
    public static final class StreamDecoder implements ResourceDecoder {

        @NonNull
        public final AnimatedWebpDecoder decoder;

        public StreamDecoder(@NonNull AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Nullable
        @Override
        public Resource decode(
                @NonNull Object source, int width, int height, @NonNull Options options)
                throws IOException {
            // ImageDecoder cannot take an InputStream here, so the whole stream is read into a
            // ByteBuffer before decoding starts.
            ImageDecoder.Source imageDecoderSource =
                    ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) source));
            return decoder.decode(imageDecoderSource, width, height, options);
        }

        @Override
        public boolean handles(
                @NonNull Object source, @NonNull Options options)
                throws IOException {
            // The byte-array pool is passed so the parsers can borrow buffers while reading the
            // stream's header.
            return ImageHeaderParserUtils.getType(decoder.parsers, (InputStream) source, decoder.byteArrayPool)
                    == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

    @RequiresApi(28)
    @NonNull
    public final List<ImageHeaderParser> parsers;
    @NonNull
    public final ArrayPool byteArrayPool;

    /**
     * Both lists are stored as given and shared by every adapter built on this instance.
     */
    public AnimatedWebpDecoder(List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.byteArrayPool = byteArrayPool;
    }

    @Nullable
    @RequiresApi(28)
    public Resource<Drawable> decode(
            @NonNull ImageDecoder.Source source, int width, int height, @NonNull Options options)
            throws IOException {
        // The target width, height and options reach ImageDecoder through the header-decoded
        // listener.
        Drawable drawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            AnimatedImageDrawable animatedDrawable = (AnimatedImageDrawable) drawable;
            return new AnimatedImageDrawableResource(animatedDrawable);
        } else {
            // Data that decodes to any other drawable, such as a still image, fails with an
            // IOException instead of returning null.
            throw new IOException("Received unexpected drawable type for animated webp, failing: "
                    + drawable);
        }
    }
}
