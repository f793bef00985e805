package navigation;

import android.view.View;

/**
 * The main screen as its view model and binding see it.
 */
public interface MainNavigator {
    /** The diamond counter in the title was tapped. */
    void onDiamondClick(View view);
}
