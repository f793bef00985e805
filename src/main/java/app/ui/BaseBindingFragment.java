/*
 * Base dialog fragment that inflates the data-binding layout a subclass names in getLayoutId, ties
 * the binding to the view lifecycle and returns its root.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

public abstract class BaseBindingFragment<VDB extends ViewDataBinding> extends DialogFragment {

    public VDB binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set; requireDialog
        // throws if the fragment has no dialog.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    public abstract int getLayoutId();
}
