/*
 * Passes each log entry on to the hub's current sink.
 */
package app.ads2;

public final class ForwardingLogger implements KeyValueSink {
    public final ListenerHub delegate;

    public ForwardingLogger(ListenerHub delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEntry(String tag, String message) {
        // The sink is read at every call, so a sink replaced on the hub takes effect for the next
        // entry.
        this.delegate.sink.onEntry(tag, message);
    }
}
