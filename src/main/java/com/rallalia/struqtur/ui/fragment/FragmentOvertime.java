/*
 * Creates the overtime screen; newInstance takes no parameters and sets an empty arguments Bundle.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

/**
 * Opened by FragmentContainerActivity selector 19.
 */
public class FragmentOvertime extends BaseFragment {
    public static FragmentOvertime newInstance() {
        FragmentOvertime fragmentOvertime = new FragmentOvertime();
        Bundle args = new Bundle();

        fragmentOvertime.setArguments(args);
        return fragmentOvertime;
    }
}
