/*
 * Declares the callbacks for a subscription handle, each value, an error and completion.
 */
package reactive;

public interface ValueSubscriber<T> {

    void onError(Throwable error);

    void onComplete();

    void onNext(T t);

    void onSubscribe(Subscription subscription);

}
