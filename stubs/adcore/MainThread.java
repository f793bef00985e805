// Stand-in for the Mobile Ads SDK's internal main-thread handler (com.google.android.gms.internal.ads),
// under the name AdUtils uses. The ads stand-in posts its callbacks through it.
package adcore;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
