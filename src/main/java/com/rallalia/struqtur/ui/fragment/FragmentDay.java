/*
 * Creates the day screen; newInstance takes no parameters and attaches an empty arguments Bundle.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

/**
 * Opened by FragmentContainerActivity selector 10.
 */
public class FragmentDay extends BaseFragment {
    public static FragmentDay newInstance() {
        FragmentDay fragmentDay = new FragmentDay();
        Bundle args = new Bundle();

        fragmentDay.setArguments(args);
        return fragmentDay;
    }
}
