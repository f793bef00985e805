/*
 * Moves a completable's terminal signal onto a scheduler. onError stores the error, and both
 * terminal callbacks schedule this object, whose run delivers the error or the completion
 * downstream. The reference this object holds starts as the upstream disposable and is then
 * replaced by the scheduled task, so dispose cancels whichever one is current.
 */
package subscribe;

import java.util.concurrent.atomic.AtomicReference;

import rx.CompletableObserver;
import rx.Scheduler;
import disposable.Disposable;
import dispose.DisposableHelper;

public final class ObserveOnObserver extends AtomicReference<Disposable>
        implements CompletableObserver, Disposable, Runnable {

    public final CompletableObserver downstream;

    public final Scheduler scheduler;

    public Throwable error;

    public ObserveOnObserver(CompletableObserver downstream, Scheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        // The error is written before scheduling so that run, on the scheduler's thread, finds it
        // and takes the error branch instead of completing.
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
    }

    @Override
    public void onComplete() {
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Downstream receives this object as its disposable, not the upstream one, and only when
        // set returns true.
        if (DisposableHelper.set(this, disposable)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    // Runs on the scheduler and delivers the stored terminal event downstream.
    @Override
    public void run() {
        Throwable e = error;
        if (e != null) {
            // The field is cleared before delivery so the error is not kept reachable after it has
            // been passed on.
            error = null;
            downstream.onError(e);
        } else {
            downstream.onComplete();
        }
    }
}
