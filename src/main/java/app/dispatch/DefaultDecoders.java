/*
 * Holds decode chains keyed by class key, a shared fallback chain and a slot for a pending key.
 * The fallback is a one-step chain from Object to Object whose step has no decoders and uses a
 * pass-through transcoder.
 */
package app.dispatch;

import app.ads2.PassThroughTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import collections.KeyedMap;
import decoding.DecodeChain;
import decoding.DecodeStep;
import keys.ClassKey;

public class DefaultDecoders {
    public final KeyedMap<ClassKey, DecodeChain<?, ?, ?>> entries = new KeyedMap<>();

    public static final DecodeChain<?, ?, ?> DEFAULT_DECODER = new DecodeChain<>(Object.class, Object.class, Object.class,
            Collections.singletonList(new DecodeStep<>(Object.class, Object.class, Object.class,
                    Collections.emptyList(), new PassThroughTranscoder(), null)), null);

    /**
     * Single-reference slot that threads can read and swap atomically.
     */
    public final AtomicReference<ClassKey> pendingKey = new AtomicReference<>();

}
