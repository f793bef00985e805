/*
 * Static helpers that ask a list of Glide image header parsers, in order, for an image's
 * orientation or type, and return the first definite answer. The two stream variants share one
 * scheme. A stream without mark support is wrapped in a RecyclableBufferedInputStream backed by
 * the array pool and marked once. Each parser then reads from the mark and the stream is reset
 * after it, so every later parser and the caller find the stream at the mark. The ByteBuffer
 * variant hands the buffer to each parser directly.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserUtils {

    /**
     * Tries each parser in list order and returns the first result other than -1. A null stream or
     * an empty parser list gives -1.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream inputStream, ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        } else {
            // Every parser relies on reset, so a stream without mark support is wrapped before
            // marking.
            if (!inputStream.markSupported()) {
                // From here on every read goes through the wrapper, whose buffer is taken from
                // byteArrayPool.
                inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
            }

            // Each parser reads from the same stream, which is reset to this mark afterwards.
            inputStream.mark(5242880);
            int i = 0;

            // The size is read once, so the list must not change while the loop runs.
            for(int size = parsers.size(); i < size; ++i) {
                ImageHeaderParser imageHeaderParser = parsers.get(i);

                int orientation;
                try {
                    // Example with parsers A and B: A returns -1 and the stream is reset to the
                    // mark. B then reads from the start and returns 6, and after B's reset 6 is
                    // returned.
                    orientation = imageHeaderParser.getOrientation(inputStream, byteArrayPool);
                } finally {
                    // Reset runs even if a parser throws, so the stream is back at the mark when
                    // the exception propagates.
                    inputStream.reset();
                }

                // -1 means this parser found nothing, so the next one is tried; any other value
                // ends the search.
                if (orientation != -1) {
                    return orientation;
                }
            }

            // Reached when every parser returned -1 or the list was empty.
            return -1;
        }
    }

    /**
     * Same scheme as getOrientation, stopping at the first type other than UNKNOWN. A null stream or an empty
     * parser list gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream inputStream, ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if (!inputStream.markSupported()) {
                // Same wrapping as in getOrientation; the reset after each parser needs it.
                inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
            }

            // The limit is 5242880 bytes (5 × 1024 × 1024). A parser reading further than that may
            // make reset fail.
            inputStream.mark(5242880);
            int i = 0;

            for(int size = parsers.size(); i < size; ++i) {
                ImageHeaderParser imageHeaderParser = parsers.get(i);

                ImageHeaderParser.ImageType imageType;
                try {
                    // This overload passes no pool, so the parser gets only the stream.
                    imageType = imageHeaderParser.getType(inputStream);
                } finally {
                    inputStream.reset();
                }

                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    /**
     * The buffer goes to each parser as is. Its position is not reset between parsers here, unlike
     * the stream variants.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            int i = 0;

            for(int size = parsers.size(); i < size; ++i) {
                ImageHeaderParser imageHeaderParser = parsers.get(i);
                ImageHeaderParser.ImageType imageType = imageHeaderParser.getType(byteBuffer);
                // The first type other than UNKNOWN wins, so list order decides when two parsers
                // would disagree.
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }
}
