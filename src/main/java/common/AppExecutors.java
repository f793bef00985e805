/*
 * Lazy singleton created under the class lock on first access. diskIO is a single-thread executor,
 * so its tasks run one at a time, in the order they were submitted.
 */
package common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The one executor for database and file work, so it never runs on the main thread.
 */
public class AppExecutors {
    private static AppExecutors instance;

    public final Executor diskIO = Executors.newSingleThreadExecutor();

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }
}
