/*
 * Keeps transcoders grouped under string keys and records key order in a list, so lookups scan
 * groups in the order keys were first seen. Callers get a group's live list through entriesFor and
 * add entries to it. getTranscodeClasses then walks every group and collects the distinct output
 * classes of entries that accept a given input and produce something assignable to a requested
 * type. Both methods synchronize on the registry instance.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import codecs.Transcoder;

public class ConverterRegistry {
    /**
     * Insertion order of keys, which sets the order of the results from getTranscodeClasses.
     */
    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<ConverterEntry<?, ?>>> entriesByKey = new HashMap<>();

    public static class ConverterEntry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> transcodeClass;
        public final Transcoder<T, R> transcoder;

        public ConverterEntry(Class<T> dataClass, Class<R> transcodeClass,
                Transcoder<T, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }

        /**
         * True when this entry accepts the given class or a subclass of it, and its output can
         * stand in for resourceClass; an entry of (Object, String) matches (Integer, CharSequence)
         * but not (Integer, StringBuilder).
         */
        public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.transcodeClass);
        }
    }

    /**
     * Returns the transcode classes of all entries that convert the given data class to the given class.
     */
    public synchronized <T, R> List<Class<R>> getTranscodeClasses(
            Class<T> dataClass,
            Class<R> transcodeClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();

        for (String key : keys) {
            List<ConverterEntry<?, ?>> entries = entriesByKey.get(key);
            // A key with no list in the map is skipped rather than failing.
            if (entries == null) {
                continue;
            }

            for (ConverterEntry<?, ?> entry : entries) {
                // The contains check keeps each output class once, even when several keys or
                // entries yield it.
                if (entry.matches(dataClass, transcodeClass)
                        && !transcodeClasses.contains((Class<R>) entry.transcodeClass)) {
                    // Use an unsafe cast to the transcodeClass type
                    transcodeClasses.add((Class<R>) entry.transcodeClass);
                }
            }
        }

        return transcodeClasses;
    }

    /**
     * Returns the entries registered under the given key, adding the key first if it is new.
     */
    public final synchronized List<ConverterEntry<?, ?>> entriesFor(String key) {
        // The key is appended only once, so keys holds no duplicates and keeps first-registration
        // order.
        if (!keys.contains(key)) {
            keys.add(key);
        }

        List<ConverterEntry<?, ?>> entries = entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            entriesByKey.put(key, entries);
        }

        // The list returned is the one stored in the map, so entries the caller adds to it are
        // seen by later lookups.
        return entries;
    }
}
