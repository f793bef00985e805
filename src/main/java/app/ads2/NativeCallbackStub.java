/*
 * Binder stub that turns incoming native-ad callback transactions into calls on the adapter
 * listener of the concrete NativeAdCallback. Code 1 stores an ad mapper and reports a load, code 2
 * reports an error message with code 0, and code 3 reports an error parcel. Any other code returns
 * false without touching the reply.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class NativeCallbackStub extends BinderStub implements NativeCallback {
    public NativeCallbackStub() {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        NativeAdMapper mapper;
        if (code == 1) {
            IBinder binder = data.readStrongBinder();
            if (binder == null) {
                mapper = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
                // queryLocalInterface returns the object itself in the same process; otherwise a
                // proxy wraps the remote binder.
                mapper = localInterface instanceof NativeAdMapper ? (NativeAdMapper) localInterface : new NativeAdMapperProxy(binder);
            }
            // The cast assumes the subclass is NativeAdCallback, and it throws ClassCastException
            // for any other subclass.
            NativeAdCallback callback = (NativeAdCallback) this;
            callback.mapperHolder.mapper = mapper;
            callback.adapter.listener.onAdLoaded();
        } else if (code == 2) {
            String message = data.readString();
            NativeAdCallback callback = (NativeAdCallback) this;
            callback.adapter.listener.onAdError(0, message);
        } else if (code != 3) {
            return false;
        } else {
            ((NativeAdCallback) this).adapter.listener.onAdFailed((AdErrorParcel) ParcelReader.readParcelable(data, AdErrorParcel.CREATOR));
        }
        // Handled codes reply with no exception and return true.
        reply.writeNoException();
        return true;
    }
}
