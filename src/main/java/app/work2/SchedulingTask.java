/*
 * Runnable that logs the work spec's id under the scheduler's tag, then passes the spec to the
 * scheduler's processor to start it.
 */
package app.work2;

import app.workdata.WorkSpec;

import app.worklog.Logger;

public class SchedulingTask implements Runnable {
	public final WorkSpec work;
	public final Scheduler owner;

	public SchedulingTask(Scheduler scheduler, WorkSpec workSpec) {
		owner = scheduler;
		work = workSpec;
	}

	@Override
	public void run() {
		Logger.get().debug(Scheduler.TAG, String.format("Scheduling work %s", work.id));
		owner.processor.startWork(work);
	}
}
