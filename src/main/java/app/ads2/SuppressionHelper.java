/*
 * Updates shared aggregate state under the state's own lock.
 */
package app.ads2;

import java.util.Set;

import javax.annotation.CheckForNull;

public final class SuppressionHelper extends AggregateStateHelper {
   @Override
   public final int decrementWaiters(AggregateState<?> state) {
      synchronized(state) {
         return --state.remaining;
      }
   }

   @Override
   public final void setSuppressed(AggregateState<?> state, @CheckForNull Set<Throwable> expected, Set<Throwable> update) {
      synchronized(state) {
         // Only the first set stored is kept, and later calls leave it in place.
         if (state.seenExceptions == null) {
            state.seenExceptions = update;
         }

      }
   }
}
