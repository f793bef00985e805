package app.wakelock;

import android.content.BroadcastReceiver;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Base receiver that keeps wake locks by id.
 */
@Deprecated
public abstract class WakeLockReceiver extends BroadcastReceiver {
  /**
   * Static, so the id counter and the lock map are shared by every receiver instance.
   */
  public static int wakeLockCount = 1;
  public static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
}
