/*
 * A stateless callback passed when the Mobile Ads SDK is initialised. One shared INSTANCE serves
 * every call, and its empty body ignores the status it receives.
 */
package main;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Mobile Ads initialisation listener; the app needs nothing from the result.
 */
public final class InitListener implements OnInitializationCompleteListener {
    public static final InitListener INSTANCE = new InitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
