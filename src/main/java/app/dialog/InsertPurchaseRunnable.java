package app.dialog;

import androidx.fragment.app.Fragment;

import com.fenmeto.core.data.room.AppDatabase;

import app.model.Purchase;

/**
 * Stores a purchase through the database's remoteKeyDao.
 */
public final class InsertPurchaseRunnable implements Runnable {

	@Override
	public final void run() {
		Fragment host = this.fragment;
		String tag = BuyPageDialog.TAG;
		// requireContext throws if the dialog is detached before this runs.
		AppDatabase.getInstance(host.requireContext()).remoteKeyDao().insert(this.purchase);
	}

	public final BuyPageDialog fragment;
	public final Purchase purchase;

	public InsertPurchaseRunnable(BuyPageDialog buyPageDialog, Purchase purchase) {
		this.fragment = buyPageDialog;
		this.purchase = purchase;
	}
}
