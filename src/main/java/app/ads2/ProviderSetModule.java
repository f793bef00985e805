/*
 * Builds the set of event listeners from a provided SignalCollector and the shared background
 * executor. Each step rejects a null value with NullPointerException carrying the injection error
 * message, so a missing executor or listener set fails here instead of later.
 */
package app.ads2;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

    public final class ProviderSetModule implements Factory { 
        public final Provider<SignalCollector> provider;
        public ProviderSetModule(EventModule module, Provider<SignalCollector> provider, Provider<Executor> executorProvider) {
            this.provider = provider;
        }

        @Override
        public final Object get() {
            SignalCollector collector = (SignalCollector) provider.get();
            ListeningExecutor executor = (ListeningExecutor) AdExecutors.BACKGROUND;
            Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
            Set listeners = EventModule.provideListeners(collector, executor);
            Objects.requireNonNull(listeners, "Cannot return null from a non-@Nullable @Provides method");
            return listeners;
        }
    }
