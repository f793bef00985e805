/*
 * Dispatches on kind. 0 sets a Drawable as the window background of the overlay's activity, and 1
 * loads a URL string into a web view. Any other value hands the result of the task in first to
 * ashes.F.then and attaches ashes to the task that call returns.
 */
package app.ads;

import android.graphics.drawable.Drawable;

import adcore.WebViewLoader;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Runnable that sets an overlay window background, loads a URL in a web view,
 * or continues a task with the result of another task.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores the task in first and ashes in second with kind 2, the reverse of the argument order.
     */
    public TaskRunnable(s6.t_2 ashes, Task dna) {
        this(dna, ashes, 2);
    }

    @Override
    public final void run() {

        Task continuation;
        switch (kind) {
            case 0:
                OverlayBackground _content_ = (OverlayBackground) first;
                _content_.overlay.activity.getWindow().setBackgroundDrawable((Drawable) second);
                return;
            case 1:
                WebViewLoader buttonAd = (WebViewLoader) first;
                buttonAd.webView.loadUrl((String) second);
                return;
            default:
                s6.t_2 ashes = (s6.t_2) second;
                try {
                    // If the task failed with a RuntimeExecutionException, its cause is what gets
                    // passed on whenever that cause is an Exception.
                    continuation = ashes.F.then(((Task) first).getResult());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ashes.G.q((Exception) e.getCause());
                        return;
                    } else {
                        ashes.G.q(e);
                        return;
                    }
                } catch (CancellationException unused) {
                    ashes.G.s();
                    return;
                } catch (Exception e2) {
                    ashes.G.q(e2);
                    return;
                }

                // A null continuation is reported as a NullPointerException rather than
                // dereferenced.
                if (continuation == null) {
                    ashes.G.q(new NullPointerException("Continuation returned null"));
                    return;
                }

                Executor executor = s6.i_2.b;
                // ashes is registered for success, failure and cancellation on one executor, so
                // every outcome of the continuation reaches it.
                continuation.addOnSuccessListener(executor, ashes);
                continuation.addOnFailureListener(executor, ashes);
                continuation.addOnCanceledListener(executor, ashes);
                return;
        }
    }
}
