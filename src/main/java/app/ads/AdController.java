/*
 * Turns connectivity broadcasts into loading calls on listeners. onReceive works out the state
 * from the active network, stores it in connected, then runs notifyState for each registered
 * listener. notifyState maps up to hideLoading and down to showLoading. It can also be called on
 * its own to bring a newly added listener up to date with the last known state.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Despite its name, not an ad: a receiver for CONNECTIVITY_ACTION that tells its listeners when the
 * network goes and comes back. Registered and unregistered by the screen that owns it.
 */
public class AdController extends BroadcastReceiver {
    /**
     * A HashSet, so a listener added twice is still called only once for each broadcast.
     */
    public final Set<NetworkListener> listeners = new HashSet<>();
    /**
     * Null until the first broadcast arrives, then whether the network is up.
     */
    public Boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as disconnected, and so does a network that exists but is not
        // connected yet.
        connected = info != null && info.isConnected();
        for (NetworkListener listener : listeners) {
            notifyState(listener);
        }
    }

    /**
     * Tells one listener the last known state; before any broadcast there is nothing to tell.
     */
    public void notifyState(NetworkListener listener) {
        // A null state means no broadcast has come yet, so the listener is left as it is rather
        // than told a guessed state.
        if (connected == null) {
            return;
        }
        if (connected) {
            listener.hideLoading();
        } else {
            listener.showLoading();
        }
    }

    public interface NetworkListener {
        void showLoading();

        void hideLoading();
    }
}
