package app.dialog;


import com.fenmeto.core.data.room.AppDatabase;

import app.model.PageOptions;

/**
 * Stores a purchase as the page's options row through the database's pageOptionsDao.
 */
public final class InsertPurchaseRunnable implements Runnable {

	@Override
	public final void run() {
		// requireContext throws if the dialog is detached before this runs.
		AppDatabase.getInstance(this.fragment.requireContext()).pageOptionsDao().insertOption(this.purchase);
	}

	public final BuyPageDialog fragment;
	public final PageOptions purchase;

	public InsertPurchaseRunnable(BuyPageDialog buyPageDialog, PageOptions purchase) {
		this.fragment = buyPageDialog;
		this.purchase = purchase;
	}
}
