package app.paint;

import app.data.ValueSource;
import app.util.Providers;

/**
 * Holds either a {@link PaintDoneFragment} or a {@link ValueSource}, depending on how it is used.
 */
public final class ValueProvider implements Providers.Provider {
    public final Object source;

    public ValueProvider(Object source) {
        this.source = source;
    }

    @Override
    public Object provide() {
        // Works only when source is a ValueSource; any other source throws ClassCastException.
        return ((ValueSource) source).get();
    }
}
