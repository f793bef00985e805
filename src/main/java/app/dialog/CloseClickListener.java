package app.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Closes the buy dialog without buying anything.
 */
public final class CloseClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		DialogFragment dialog = this.fragment;

		String tag = BuyPageDialog.TAG;
		dialog.dismiss();
	}

	public final BuyPageDialog fragment;

	public CloseClickListener(BuyPageDialog buyPageDialog) {
		this.fragment = buyPageDialog;
	}
}
