package app.ads;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import adcore.ParcelWriter;

import parcel.SafeParcelable;

import wrapper.IObjectWrapper;
import wrapper.ObjectWrapper;

/**
 * Either carries a ready Intent or the URL parts to build one; the listener travels across the
 * parcel as a binder.
 */
public final class OverlayInfo extends SafeParcelable {
    public static final Parcelable.Creator<OverlayInfo> CREATOR = new OverlayInfoCreator();

    public final String title;
    public final String url;
    public final String mimeType;
    public final String packageName;
    public final String component;
    public final String intentFlags;
    public final String extra;
    public final LaunchListener listener;
    public final Intent intent;
    public final boolean useBrowser;

    /**
     * Constructor for overlay using provided intent.
     *
     * @param intent to launch in overlay.
     * @param listener to inform that what could happen to the given {@link Intent}.
     */
    public OverlayInfo(Intent intent, LaunchListener listener) {
        // Both short constructors wrap the listener so all paths go through the binder
        // constructor, which unwraps it again.
        this(null, null, null, null, null, null, null, intent, new ObjectWrapper(listener), false);
    }

    /**
     * Constructor for overlay using given url and appropriate data to open it.
     *
     * @param url to open.
     * @param mimeType type of the data.
     * @param packageName name of the app that can handle the intent.
     * @param component identifying which class should handle the {@link Intent}.
     * @param intentFlags flags to be considered by Android system.
     * @param listener to inform that what could happen to the given {@link Intent}.
     */
    public OverlayInfo(
            String title, String url, String mimeType, String packageName,
            String component, String intentFlags,
            String extra, LaunchListener listener) {

        this(title, url, mimeType, packageName, component, intentFlags, extra,
                null, new ObjectWrapper(listener), false);
    }

    public OverlayInfo(
            String title, String url, String mimeType, String packageName,
            String component, String intentFlags, String extra,
            Intent intent, IBinder listener, boolean useBrowser) {

        this.title = title;
        this.url = url;
        this.mimeType = mimeType;
        this.packageName = packageName;
        this.component = component;
        this.intentFlags = intentFlags;
        // The cast assumes the binder wraps a LaunchListener; any other wrapped type throws
        // ClassCastException.
        this.listener = (LaunchListener) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(listener));
        this.extra = extra;
        this.intent = intent;
        this.useBrowser = useBrowser;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header is opened first and finished last, so its recorded length covers every field
        // in between.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.title, false);
        ParcelWriter.writeString(parcel, 3, this.url, false);
        ParcelWriter.writeString(parcel, 4, this.mimeType, false);
        ParcelWriter.writeString(parcel, 5, this.packageName, false);
        ParcelWriter.writeString(parcel, 6, this.component, false);
        ParcelWriter.writeString(parcel, 7, this.intentFlags, false);
        ParcelWriter.writeString(parcel, 8, this.extra, false);
        // Ids 2 to 11 here must match the cases in OverlayInfoCreator.
        ParcelWriter.writeParcelable(parcel, 9, this.intent, flags, false);
        ParcelWriter.writeIBinder(parcel, 10, new ObjectWrapper<>(this.listener), false);
        boolean z = this.useBrowser;
        // header of field 11 with a length of 4 bytes
        parcel.writeInt(262155);
        // The header above is (4 << 16) | 11 = 262155; the value is written as 1 or 0, as
        // readBoolean expects.
        parcel.writeInt(z ? 1 : 0);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
