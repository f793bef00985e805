/*
 * A Future that also runs a listener on a given executor.
 */
package app.ads2;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture<V> extends Future<V> {
  void addListener(Runnable listener, Executor executor);
}
