package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.coloring.databinding.RewardDialogBaseBinding;
import app.ui.BaseBindingFragment;

import com.fenmeto.gachagame.R;

public class EarnSuccessDialog extends BaseBindingFragment<RewardDialogBaseBinding> {

	public static final int DEFAULT_TYPE = 0;

	public RewardDialogBaseBinding binding10;

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		// A missing argument shows 0.
		int earnedDiamond = requireArguments().getInt("earnedDiamond");
		this.binding10 = this.binding;
		this.binding10.earnedText.setText(String.valueOf(earnedDiamond));
		// Type 0 makes the award button just dismiss this dialog.
		this.binding10.awardText.setOnClickListener(new SaveImageClickListener(this, DEFAULT_TYPE));
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_earn_success;
	}
}
