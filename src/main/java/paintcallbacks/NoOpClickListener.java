/*
 * The listener holds no state, so the single INSTANCE serves every dialog that needs a button
 * which does nothing.
 */
package paintcallbacks;

import android.content.DialogInterface;

/**
 * "Cancel" in the reset dialog: the dialog closes by itself and nothing else happens.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
