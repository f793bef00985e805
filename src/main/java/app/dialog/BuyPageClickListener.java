/*
 * Handles the buy button of the page purchase dialog by comparing the page's diamond price with
 * the balance stored in preferences. When the balance covers the price, it records the purchase,
 * deducts the price and opens painting; otherwise it shows the earn-diamond dialog with its error
 * message. The purchase row is written on the disk executor, while the deduction and the opening
 * of the paint screen happen on the calling thread, so painting can open before the row is stored.
 * The buy dialog is dismissed in both cases.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.home.HomeFragment;

import prefs.PrefsHelper;

import app.model.Page;
import app.model.PageOptions;
import app.model.PageWithOptions;


import common.AppExecutors;

import java.util.Objects;

public final class BuyPageClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		BuyPageDialog buyPageDialog = this.fragment;

		SharedPreferences preferences = PrefsHelper.getPreferences(buyPageDialog.requireContext());
		// 5000 is the balance used when no preferences are available or the key has never been
		// written.
		int diamonds = 5000;
		if (preferences != null) {
			diamonds = preferences.getInt("numberOfDiamond", diamonds);
		}

		// A price equal to the balance counts as affordable and leaves a balance of zero.
		boolean affordable = buyPageDialog.pageWithOptions.page.numberOfDiamond <= diamonds;
		if (affordable) {
			PageOptions purchase = new PageOptions(buyPageDialog.pageWithOptions.page.id, true, false);

			purchase.createdAt = System.currentTimeMillis();
			purchase.modifiedAt = System.currentTimeMillis();
			// A copy: the grid's own item (passed by reference in the dialog's arguments) stays as
			// listed, so the list sees the change when the purchase reloads it.
			PageWithOptions pageWithOptions = new PageWithOptions();
			pageWithOptions.page = buyPageDialog.pageWithOptions.page;
			Page page = pageWithOptions.page;
			purchase.image = page.image;
			purchase.imageFilename = page.imageFilename;
			pageWithOptions.options = purchase;
			// The row is inserted off the main thread; the rest of this branch does not wait for
			// it.
			AppExecutors.getInstance().diskIO.execute(new InsertPurchaseRunnable(buyPageDialog, purchase));
			Context context = buyPageDialog.requireContext();
			SharedPreferences currentPreferences = PrefsHelper.getPreferences(context);
			int currentDiamonds = 5000;
			if (currentPreferences != null) {
				currentDiamonds = currentPreferences.getInt("numberOfDiamond", currentDiamonds);
			}

			// The balance is read again and the price subtracted from it, so a balance of 5000 and
			// a price of 300 stores 4700.
			PrefsHelper.putInt(context, "numberOfDiamond", currentDiamonds - buyPageDialog.pageWithOptions.page.numberOfDiamond);
			((HomeFragment) buyPageDialog.listener).openPaintActivity(pageWithOptions);
		} else {
			BuyPageDialog.Listener listener = buyPageDialog.listener;
			// The listener is assumed to be a HomeFragment; any other implementation fails this
			// cast.
			HomeFragment homeFragment = ((HomeFragment) listener);
			Objects.requireNonNull(homeFragment);
			{
				Bundle arguments = new Bundle();
				// has_error makes EarnDiamondDialog show its message text.
				arguments.putBoolean("has_error", true);
				EarnDiamondDialog earnDialog = new EarnDiamondDialog();
				earnDialog.setArguments(arguments);
				// HomeFragment becomes the dialog's listener, and its onDismiss is called when the
				// dialog's title is tapped.
				earnDialog.listener = homeFragment;
				FragmentManager manager = homeFragment.getChildFragmentManager();
				// The dialog is shown through HomeFragment's child fragment manager rather than
				// the buy dialog's, so it is not tied to the buy dialog dismissed just below.
				earnDialog.show(manager, EarnDiamondDialog.TAG);
			}
		}

		buyPageDialog.dismiss();
	}

	public final BuyPageDialog fragment;

	public BuyPageClickListener(BuyPageDialog buyPageDialog) {
		this.fragment = buyPageDialog;
	}
}
