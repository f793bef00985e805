/*
 * Adapts View.OnClickListener to a two-argument callback by pairing every click with a source id
 * fixed at construction.
 */
package app.callback;

import android.view.View;

/**
 * The click listener a binding class sets on a view: it hands the click to the binding with the
 * id of the view's callback, so one onClick serves every clickable view of a layout.
 */
public final class ClickListenerImpl implements View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;

    /**
     * The id never changes after construction, so a binding tells its views apart by making one
     * instance per id.
     */
    public ClickListenerImpl(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The view passed on is the one that was clicked, not a stored reference.
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
