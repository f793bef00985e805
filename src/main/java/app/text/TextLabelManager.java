/*
 * Lazy singleton: the first getInstance call creates the instance, and later calls return the same
 * one.
 */
package app.text;

/**
 * The single manager of the text labels.
 */
public class TextLabelManager {
    public static TextLabelManager instance;

    public static TextLabelManager getInstance() {
        if (instance == null) {
            instance = new TextLabelManager();
        }
        return instance;
    }
}
