/*
 * Dialog fragment that shows a page's diamond price and lets the user buy the page or close the
 * dialog. onCreate reads the page from the "pageWithOptions" argument before onViewCreated uses
 * it. onViewCreated uses it for the price text and hands the dialog to BuyPageClickListener and
 * CloseClickListener.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.coloring.databinding.BuyDialogBaseBinding;
import app.ui.BaseBindingFragment;

import app.model.PageWithOptions;

import app.util.PriceFormatter;

import com.fenmeto.gachagame.R;

public class BuyPageDialog extends BaseBindingFragment<BuyDialogBaseBinding> {

	public interface Listener {
	}

	public PageWithOptions pageWithOptions;
	/**
	 * Must be set to a HomeFragment before the buy button is tapped, because BuyPageClickListener
	 * casts it.
	 */
	public Listener listener;
	public static final String TAG = BuyPageDialog.class.getName();

	@Override
	public void onCreate(Bundle bundle) {
		this.pageWithOptions = (PageWithOptions) this.requireArguments()
				.getSerializable("pageWithOptions");

		super.onCreate(bundle);
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		this.binding.iconView.setOnClickListener(new CloseClickListener(this));
		this.binding.titleText.setText(PriceFormatter.format(this.pageWithOptions.page.numberOfDiamond));
		this.binding.titleText.setOnClickListener(new BuyPageClickListener(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_buy_page;
	}
}
