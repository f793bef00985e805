/*
 * Base bottom-sheet dialog fragment that applies the app's sheet theme, inflates a subclass's
 * data-binding layout tied to the view lifecycle, and expands the sheet each time it starts. After
 * the view exists it flushes pending bindings and then hands off to the subclass's setupView.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.fenmeto.gachagame.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public abstract class BaseBottomSheet<VDB extends ViewDataBinding, L> extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Assigned from outside this class and null again after onDetach, so any use must check for
     * null.
     */
    public L listener;

    public VDB binding;

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Cleared before the parent detach so the sheet holds no reference to its listener once
        // detached.
        listener = null;
        super.onDetach();
    }


    @Override
    public void onStart() {
        super.onStart();

        // open the sheet fully expanded
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) requireDialog();
        // The Material sheet container; if the id is not found the sheet keeps its default state
        // instead of failing.
        FrameLayout layout = dialog.findViewById(R.id.design_bottom_sheet);
        if (layout != null) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(layout);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // binding is assigned in onCreateView, which has to run first; setupView can then read binding
        // fields.
        binding.executePendingBindings();
        setupView();
    }

    public abstract int getLayoutId();

    public abstract void setupView();
}
