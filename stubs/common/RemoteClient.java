package common;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import remote.ErrorParcel;

/** Stand-in for a Mobile Ads remote client, merged by R8 into HueColorGenerator; the program never calls it. */
public interface RemoteClient {
    void sendError(ErrorParcel error) throws RemoteException;

    void sendDescriptor(ParcelFileDescriptor descriptor) throws RemoteException;
}
