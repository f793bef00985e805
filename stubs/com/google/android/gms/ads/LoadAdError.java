// Stand-in for com.google.android.gms.ads.LoadAdError (Mobile Ads, not served by the registry).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
