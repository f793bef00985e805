package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.fenmeto.gachagame.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet built on a data binding; subclasses give the layout id and fill in views in
 * setupView once the binding exists.
 */
public abstract class BaseBottomSheet<VDB extends ViewDataBinding, L> extends com.google.android.material.bottomsheet.b_2 {
    public L listener;

    public VDB binding;

    @Override
    public int x0() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.g_2.c(inflater, getLayoutId(), container, false);
        binding.F(L());
        return binding.I;
    }

    @Override
    public void V() {
        // The listener is dropped before the parent call so the sheet keeps no reference to it
        // afterwards.
        listener = null;
        super.V();
    }


    @Override
    public void Z() {
        super.Z();

        // open the sheet fully expanded
        com.google.android.material.bottomsheet.a_2 dialog = (com.google.android.material.bottomsheet.a_2) z0();
        FrameLayout layout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        // Without the sheet container the state is left as it is instead of failing.
        if (layout != null) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.y(layout);
            bottomSheetBehavior.E(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void b0(View view, Bundle savedInstanceState) {
        // binding is assigned in S, which has to run first; setupView can then read binding
        // fields.
        binding.k();
        setupView();
    }

    public abstract int getLayoutId();

    public abstract void setupView();
}
