/*
 * Creates the settings screen; newInstance takes no parameters and sets an empty arguments Bundle.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

/**
 * Opened by FragmentContainerActivity selector 20.
 */
public class FragmentSettings extends BaseFragment {
    public static FragmentSettings newInstance() {
        FragmentSettings fragmentSettings = new FragmentSettings();
        Bundle args = new Bundle();

        fragmentSettings.setArguments(args);
        return fragmentSettings;
    }
}
