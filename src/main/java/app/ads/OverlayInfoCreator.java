/*
 * Rebuilds an OverlayInfo from a safe-parcel layout. Each field has a header whose low 16 bits
 * give its id, and ids 2 to 11 follow the order that OverlayInfo.writeToParcel writes. The loop
 * reads fields until the end position taken from the object header.
 */
package app.ads;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OverlayInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String title = null;
        String url = null;
        String mimeType = null;
        String packageName = null;
        String component = null;
        String intentFlags = null;
        String extra = null;
        Intent intent = null;
        IBinder binder = null;
        boolean useBrowser = false;
        // Fields may come in any order, and a field missing from the parcel keeps its null or
        // false default.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id, so '\b', '\t' and '\n' are ids
            // 8, 9 and 10.
            switch ((char) header) {
                case 2:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    url = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    mimeType = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    component = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    intentFlags = SafeParcelReader.createString(parcel, header);
                    break;
                case '\b':
                    extra = SafeParcelReader.createString(parcel, header);
                    break;
                case '\t':
                    intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                case '\n':
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 11:
                    useBrowser = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so extra fields do not
                    // break decoding.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position; the constructor then unwraps
        // the binder into the listener.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new OverlayInfo(title, url, mimeType, packageName, component, intentFlags, extra, intent, binder, useBrowser);
    }

    @Override
    public final Object[] newArray(int i) {
        return new OverlayInfo[i];
    }
}
