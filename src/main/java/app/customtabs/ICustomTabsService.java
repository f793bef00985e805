/*
 * Declares two remote calls and a client-side Proxy that turns each one into a Binder transaction
 * on the wrapped IBinder. Each Proxy call writes the interface token and its one argument into a
 * pooled Parcel and sends it with a fixed transaction code. It then rethrows any exception the
 * remote side wrote and reads back an int that counts as true when nonzero.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the custom tabs service.
 */
public interface ICustomTabsService extends IInterface {
    boolean warmup(long param) throws RemoteException;

    boolean newSession(SessionCallback session) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {
        public static final int NO_FLAGS = 0;

        /**
         * Wraps the remote IBinder that every call transacts on and that asBinder returns.
         */
        public static class Proxy implements ICustomTabsService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    // Flag 0 makes this a two-way call, so the thread blocks until the reply
                    // Parcel is filled.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    return 0 != reply.readInt();
                } finally {
                    // Both Parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean newSession(SessionCallback session) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The session must be a SessionCallback.Stub, or this cast throws
                    // ClassCastException before anything is sent.
                    data.writeStrongBinder((SessionCallback.Stub) session);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
