/*
 * Shows a short toast for each true value it receives, with text from the app's resources. A false
 * value, as when a later load works, shows nothing and leaves the screen as it is.
 */
package moreappcallbacks;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fenmeto.core.ui.moreapp.MoreAppActivity;
import com.fenmeto.gachagame.R;

/**
 * Says briefly that a page could not be loaded; the retry row stays in the list.
 */
public final class ErrorObserver implements Observer<Boolean> {
    public final MoreAppActivity activity;

    public ErrorObserver(MoreAppActivity moreAppActivity) {
        this.activity = moreAppActivity;
    }

    @Override
    public final void onChanged(Boolean failed) {
        if (failed) {
            Toast.makeText(this.activity, R.string.more_app_error, Toast.LENGTH_SHORT).show();
        }
    }
}
