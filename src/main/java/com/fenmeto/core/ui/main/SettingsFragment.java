/*
 * Passes its layout id to the base constructor, so Fragment's default onCreateView inflates
 * fragment_settings without code here.
 */
package com.fenmeto.core.ui.main;

import androidx.fragment.app.Fragment;

import com.fenmeto.gachagame.R;

/**
 * The Settings tab: shows fragment_settings and adds no option of its own.
 */
public class SettingsFragment extends Fragment {

    public SettingsFragment() {
        super(R.layout.fragment_settings);
    }
}
