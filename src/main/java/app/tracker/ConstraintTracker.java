/*
 * Base for trackers that hold a current state of type T and tell registered listeners when it
 * changes. Subclasses supply getState, startTracking and stopTracking. Removing the last listener
 * stops tracking. setState skips equal values and posts listener calls to the task executor
 * instead of making them inline, and both methods hold the same lock.
 */
package app.tracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import constraints.ConstraintListener;
import executors.DefaultTaskExecutor;
import executors.TaskExecutor;
import logging.LogTags;

public abstract class ConstraintTracker<T> {
    public static final String TAG = LogTags.tag("ConstraintTracker");
    public final Object lock;
    public final Context context;
    public T state;
    public final Set<ConstraintListener<T>> listeners;
    public final TaskExecutor taskExecutor;

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        this.lock = new Object();
        this.listeners = new LinkedHashSet<>();
        // The application context is kept instead of the one passed in, so the tracker does not
        // hold on to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract T getState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            // Tracking stops only when this call actually removed a listener and left none, so
            // removing an unknown listener does not call stopTracking.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public void setState(final T newState) {
        synchronized (lock) {
            final T oldState = state;
            // Covers the same reference, including both null, and equal values; a null old state
            // with a non-null new one falls through and is stored.
            if (oldState == newState || (oldState != null && oldState.equals(newState))) {
                return;
            }
            state = newState;

            // Listeners are copied to avoid potential concurrency issues on listeners during notification.
            final List<ConstraintListener<T>> listenersCopy = new ArrayList<>(listeners);
            ((DefaultTaskExecutor) taskExecutor).executor.execute(new Runnable() {
                @Override
                public void run() {
                    for (ConstraintListener<T> listener : listenersCopy) {
                        listener.onConstraintChanged(state);
                    }
                }
            });
        }
    }
}
