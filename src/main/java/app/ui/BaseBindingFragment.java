package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.m_2;

public abstract class BaseBindingFragment<VDB extends ViewDataBinding> extends m_2 {

    public VDB binding;

    @Override
    public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the window content is set, so this stays ahead
        // of inflating and returning the view.
        z0().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        binding = androidx.databinding.g_2.c(inflater, getLayoutId(), container, false);
        binding.F(L());
        return binding.I;
    }

    public abstract int getLayoutId();
}
