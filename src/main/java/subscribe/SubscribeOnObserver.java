/*
 * Subscribes the source completable from inside run, so whatever executes this Runnable decides
 * the thread on which subscription happens. Terminal signals are forwarded straight downstream on
 * the thread that produces them. dispose cancels both the upstream disposable held in this
 * reference and the separate task holder.
 */
package subscribe;

import java.util.concurrent.atomic.AtomicReference;

import rx.Completable;
import rx.CompletableObserver;
import disposable.Disposable;
import dispose.DisposableHelper;
import dispose.SequentialDisposable;

public final class SubscribeOnObserver extends AtomicReference<Disposable>
        implements CompletableObserver, Disposable, Runnable {

    public final CompletableObserver downstream;

    public final SequentialDisposable task;

    public final Completable source;

    public SubscribeOnObserver(CompletableObserver downstream, Completable source) {
        this.downstream = downstream;
        this.source = source;
        // The task holder starts empty and is separate from the upstream reference, so the
        // scheduled subscription and the upstream can each be cancelled.
        task = new SequentialDisposable();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The upstream disposable is only stored, and is not forwarded downstream.
        DisposableHelper.set(this, disposable);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        // Both holders are disposed, which covers a dispose call that comes before run has
        // subscribed the source as well as one that comes after.
        DisposableHelper.dispose(task);
    }

    @Override
    public void run() {
        source.subscribe(this);
    }
}
