/*
 * Dialog that offers diamonds for watching an ad. onCreate reads the has_error flag from its
 * arguments. onViewCreated observes the activity-scoped MainViewModel's adLoaded value through
 * AdLoadingObserver, shows the error message when the flag is set, and wires the image and title
 * clicks. The listener must be set before the title is tapped, since ClickListener calls its
 * onDismiss.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.coloring.databinding.AdDialogBaseBinding;
import app.ui.BaseBindingFragment;

import com.fenmeto.core.ui.main.MainViewModel;
import com.fenmeto.gachagame.R;

public class EarnDiamondDialog extends BaseBindingFragment<AdDialogBaseBinding> {

	public interface Listener {
		void onDismiss();
	}

	public boolean hasError;
	public Listener listener;
	/**
	 * The tag is built from BuyPageDialog's class name, so it is the same string as
	 * BuyPageDialog.TAG.
	 */
	public static final String TAG = BuyPageDialog.class.getName();

	@Override
	public void onCreate(Bundle bundle) {
		this.hasError = requireArguments().getBoolean("has_error", false);
		super.onCreate(bundle);
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		FragmentActivity activity = this.requireActivity();
		ViewModelStore store = activity.getViewModelStore();
		ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
		// The model comes from the activity's store, so the dialog shares the instance held by the
		// activity instead of creating its own.
		MainViewModel mainViewModel = new ViewModelProvider(store, factory).get(MainViewModel.class);

		// Observing with the view lifecycle owner stops updates once this dialog's view is
		// destroyed, so the observer does not write to a binding that is gone.
		mainViewModel.adLoaded.observe(this.getViewLifecycleOwner(), new AdLoadingObserver(this));

		this.binding.imageView.setOnClickListener(new ImageClickListener(this, 0));
		if (this.hasError) {
			this.binding.messageText.setVisibility(View.VISIBLE);
		}

		this.binding.titleText.setOnClickListener(new ClickListener(this, 0));
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_earn_diamond;
	}
}
