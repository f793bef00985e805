/*
 * Binder proxy base built with null arguments, creatable only by subclasses.
 */
package app.ads2;

public final class NoOpBuilder extends BinderProxyBase {
    protected NoOpBuilder() {
        super(null, null);
    }
}
