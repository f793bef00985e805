/*
 * Holds a fragment and a kind number. onClick dismisses the host fragment for kind 0 and ignores
 * every other kind.
 */
package app.dialog;

import android.view.View;

import app.ui.BaseBindingFragment;

/**
 * Close button of the earn dialog. Kind 0 dismisses the host dialog.
 */
public final class ImageClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		switch (this.type) {
		case 0:
			this.host.dismiss();
			break;
		}
	}

	public final int type;
	public final BaseBindingFragment host;

	public ImageClickListener(BaseBindingFragment fragment, int type) {
		this.type = type;
		this.host = fragment;
	}
}
