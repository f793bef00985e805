/*
 * Click handler shared by two dialogs, with the behaviour chosen by type. Type 0 treats the host
 * as an EarnDiamondDialog, notifying its listener and dismissing it. Any other value treats the
 * host as a PaintDoneFragment, which is dismissed before the painting activity is told it is done.
 */
package app.dialog;

import android.view.View;

import app.paint.PaintDoneFragment;
import app.paintdone.PaintDoneHandler;
import app.ui.BaseBindingFragment;

public final class ClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		switch (this.type) {
		case 0:
			EarnDiamondDialog dialog = (EarnDiamondDialog) this.host;
			dialog.listener.onDismiss();
			dialog.dismiss();
			break;
		default:
			PaintDoneFragment fragment = (PaintDoneFragment) this.host;
			PaintDoneFragment.DoneListener doneListener = fragment.doneListener;
			// With no done listener set, the click does nothing and the fragment stays open.
			if (doneListener != null) {
				PaintDoneHandler handler = (PaintDoneHandler) doneListener;
				fragment.dismiss();
				handler.activity.onPaintDone();
			}
			break;
		}
	}

	public final int type;
	public final Object host;

	public ClickListener(BaseBindingFragment fragment, int type) {
		this.type = type;
		this.host = fragment;
	}
}
