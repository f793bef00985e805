package app.paint;

/**
 * Holds the {@link PaintDoneFragment} that the add-text listener adds its label to.
 */
public final class ValueProvider {
    public final Object source;

    public ValueProvider(Object source) {
        this.source = source;
    }
}
