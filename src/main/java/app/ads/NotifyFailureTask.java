/*
 * Runs one of two deferred actions chosen by kind: 0 closes target as an AdOverlay, and any other
 * value reports failure code 1 through the listener of the target's owner.
 */
package app.ads;

import android.os.RemoteException;

import adcore.BaseBinder;
import adcore.CustomEventCallback;

import adutil.AdLog;

/**
 * A Runnable that either closes an overlay or notifies the listener of a failed ad load.
 */
public final class NotifyFailureTask implements Runnable {
    public final int kind;
    public final Object target;

    public NotifyFailureTask(BaseBinder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((AdOverlay) target).close();
                return;

            default:
                // These kinds need target to be a CustomEventCallback; with no listener nothing
                // happens, and a RemoteException is only logged.
                CustomEventCallback callback = (CustomEventCallback) target;
                if (callback.owner.listener != null) {
                    try {
                        callback.owner.listener.onAdFailedToLoad(1);
                    }
                    catch (RemoteException e) {
                        AdLog.warnWithCause("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
        }
    }
}
