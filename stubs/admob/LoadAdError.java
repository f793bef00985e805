// Stand-in for com.google.android.gms.ads.LoadAdError (Mobile Ads, not served by the registry).
package admob;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
