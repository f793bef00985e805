/*
 * Installs RxJava's single, computation, io and new-thread schedulers through RxJavaPlugins when
 * this class is first loaded. Each init call gets a Callable that returns the matching holder's
 * static instance, so a scheduler is only constructed if the plugin actually calls it. Only the io
 * result is kept, in a public field, and the other init results are not stored.
 */
package app.services;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class ServiceRegistry {
    /**
     * Holds whatever initIoScheduler returned, which is the IoHolder instance unless an io init
     * handler replaced it.
     */
    public static final Scheduler io;

    static {
        RxJavaPlugins.initSingleScheduler(new SingleTask());
        RxJavaPlugins.initComputationScheduler(new ComputationTask());
        io = RxJavaPlugins.initIoScheduler(new IOTask());
        TrampolineScheduler INSTANCE = TrampolineScheduler.instance();
        TrampolineScheduler INSTANCE1 = TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new NewThreadTask());
    }

    public static final class ComputationTask implements Callable {
        @Override
        public Object call() {
            return ComputationHolder.instance;
        }
    }

    public static final class SingleTask implements Callable {
        @Override
        public Object call() {
            return SingleHolder.instance;
        }
    }

    public static final class NewThreadTask implements Callable {
        @Override
        public Object call() {
            return NewThreadHolder.instance;
        }
    }

    /**
     * Referencing IoHolder.instance here loads IoHolder and so constructs the IoScheduler, once,
     * on the first call.
     */
    public static final class IOTask implements Callable {
        @Override
        public Object call() {
            return IoHolder.instance;
        }
    }

    // holders create each instance lazily on first access
    public static final class NewThreadHolder {
        public static final Scheduler instance = new NewThreadScheduler();
    }

    public static final class IoHolder {
        public static final Scheduler instance = new IoScheduler();
    }

    public static final class ComputationHolder {
        public static final Scheduler instance = new ComputationScheduler();
    }

    public static final class SingleHolder {
        public static final Scheduler instance = new SingleScheduler();
    }
}
