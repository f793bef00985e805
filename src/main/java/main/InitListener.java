package main;

import admob.InitializationStatus;
import admob.OnInitializationCompleteListener;

/**
 * Mobile Ads initialisation listener; the app needs nothing from the result.
 */
public final class InitListener implements OnInitializationCompleteListener {
    public static final InitListener INSTANCE = new InitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
