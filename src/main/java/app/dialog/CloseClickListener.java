/*
 * Dismisses the buy-page dialog when its close icon is tapped, without making a purchase.
 */
package app.dialog;

import android.view.View;


public final class CloseClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		this.fragment.dismiss();
	}

	public final BuyPageDialog fragment;

	public CloseClickListener(BuyPageDialog buyPageDialog) {
		this.fragment = buyPageDialog;
	}
}
