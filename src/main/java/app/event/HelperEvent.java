/*
 * An immutable event carrying one int; subscribers read type to decide which tab reacts.
 */
package app.event;

/**
 * Posted through EventBus when a bottom-navigation tab is selected again; type is the tab index
 * (0 Home, 1 My works), whose list scrolls back to the top.
 */
public class HelperEvent {
    public final int type;

    public HelperEvent(int type) {
        this.type = type;
    }
}
