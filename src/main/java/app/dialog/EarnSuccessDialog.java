/*
 * Dialog that shows how many diamonds were earned, read from the "earnedDiamond" argument, and
 * closes when its award text is tapped, through SaveImageClickListener type 0.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.coloring.databinding.RewardDialogBaseBinding;
import app.ui.BaseBindingFragment;

import com.fenmeto.gachagame.R;

public class EarnSuccessDialog extends BaseBindingFragment<RewardDialogBaseBinding> {

	public static final int DEFAULT_TYPE = 0;


	@Override
	public void onViewCreated(View view, Bundle bundle) {
		// Bundle.getInt returns 0 when the key is absent.
		int earnedDiamond = requireArguments().getInt("earnedDiamond");
		this.binding.earnedText.setText(String.valueOf(earnedDiamond));
		this.binding.awardText.setOnClickListener(new SaveImageClickListener(this, DEFAULT_TYPE));
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_earn_success;
	}
}
