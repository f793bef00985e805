/*
 * Finds an encoder for a data class by scanning entries in list order and returning the first
 * whose class is the same as, or a supertype of, the requested one, or null when none matches.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

import codecs.Encoder;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> entries = new ArrayList<>();

    /**
     * Since the first match wins, an entry for Object placed ahead of one for String is also
     * returned for String.
     */
    public synchronized <Z> Encoder<Z> getEncoder(Class<Z> dataClass) {
        for (EncoderEntry<?> entry : entries) {
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                return (Encoder<Z>) entry.encoder;
            }
        }

        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public EncoderEntry(Class<T> dataClass, Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
