/*
 * Declares a handle through which a subscriber can cancel, or can request a count of items.
 */
package reactive;

public interface Subscription {

    void cancel();

    void request(long request);

}
