/*
 * Counts task lifecycle events per task type: each start, failure or success looks up that type's
 * CounterSet and increments the matching counter through the registry. Task types with no entry in
 * the map are left alone, and creation is never counted.
 */
package app.ads2;

import java.util.Map;

public final class CounterListener implements TaskListener {
    public final Map<TaskType, CounterSet> counters;
    public final CounterRegistry kind;

    public CounterListener(CounterRegistry kind, Map<TaskType, CounterSet> counters) {
        this.counters = counters;
        this.kind = kind;
    }

    /**
     * containsKey guards the lookup, so a map without this task type leaves every counter
     * untouched.
     */
    @Override
    public final void onStarted(TaskType task, String detail) {
        if (this.counters.containsKey(task)) {
            this.kind.increment(this.counters.get(task).startedCounter);
        }
    }

    @Override
    public final void onFailed(TaskType task, String detail, Throwable error) {
        if (this.counters.containsKey(task)) {
            this.kind.increment(this.counters.get(task).failedCounter);
        }
    }

    @Override
    public final void onSucceeded(TaskType task, String detail) {
        if (this.counters.containsKey(task)) {
            this.kind.increment(this.counters.get(task).completedCounter);
        }
    }

    @Override
    public final void onCreated(TaskType task, String detail) {
    }
}
