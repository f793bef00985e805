/*
 * Switches the earn-diamond dialog's title button between a ready state and a disabled loading
 * state as the observed ad-loaded value changes; EarnDiamondDialog registers it on its view
 * lifecycle.
 */
package app.dialog;

import androidx.lifecycle.Observer;

import com.fenmeto.gachagame.R;

import java.util.Objects;

public final class AdLoadingObserver implements Observer {

	@Override
	public final void onChanged(Object value) {
		EarnDiamondDialog dialog = this.fragment;

		Boolean adLoaded = (Boolean) value;
		Objects.requireNonNull(dialog);
		// Only true enables the title, so it cannot be tapped while the ad is still loading.
		if (adLoaded) {
			dialog.binding.titleText.setText(dialog.getString(R.string.watch_an_ad));
			dialog.binding.titleText.setEnabled(true);
		} else {
			dialog.binding.titleText.setText(dialog.getString(R.string.ad_is_loading));
			dialog.binding.titleText.setEnabled(false);
		}
	}

	public final EarnDiamondDialog fragment;

	public AdLoadingObserver(EarnDiamondDialog earnDiamondDialog) {
		this.fragment = earnDiamondDialog;
	}
}
