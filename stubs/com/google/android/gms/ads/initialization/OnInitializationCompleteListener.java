// Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener (Mobile Ads,
// not served by the registry).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
