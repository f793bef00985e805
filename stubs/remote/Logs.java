package remote;

import android.util.Log;

/** Stand-in for a Mobile Ads logger, merged by R8 into HueColorGenerator; the program never calls it. */
public class Logs {
    public static void logError(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
