/*
 * Runs the action synchronously on the subscribing thread and reports the outcome to the observer.
 * onComplete is sent if the action returns and onError if it throws, but neither is sent once the
 * observer has disposed the handle it was given.
 */
package subscribe;

import common.Diagnostics;
import plugins.ErrorHandler;
import rx.Completable;
import rx.CompletableObserver;
import disposable.DisposableHolder;
import functions.Action;
import functionutil.EmptyFunctions;

public final class CompletableFromAction extends Completable {

    public final Action action;

    public CompletableFromAction(Action action) {
        this.action = action;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        DisposableHolder disposable = new DisposableHolder(
                EmptyFunctions.EMPTY_RUNNABLE);
        // The handle is passed to the observer before the action runs, so the observer can dispose
        // it before or during the run and so suppress the result.
        observer.onSubscribe(disposable);
        try {
            action.run();
        } catch (Throwable e) {
            Diagnostics.report(e);
            // Once disposed, the observer no longer receives the error; it goes to the global handler.
            if (!disposable.isDisposed()) {
                observer.onError(e);
            } else {
                ErrorHandler.report(e);
            }
            // Returning here skips the completion check below, so a failed action sends at most
            // one terminal event.
            return;
        }
        if (!disposable.isDisposed()) {
            observer.onComplete();
        }
    }
}
