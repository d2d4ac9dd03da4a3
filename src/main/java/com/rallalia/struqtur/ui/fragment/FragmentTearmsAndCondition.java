/*
 * Creates the terms and conditions screen; newInstance takes no parameters and attaches an empty
 * arguments Bundle.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

/**
 * Opened by FragmentContainerActivity selector 28.
 */
public class FragmentTearmsAndCondition extends BaseFragment {
    public static FragmentTearmsAndCondition newInstance() {
        FragmentTearmsAndCondition fragmentTearmsAndCondition = new FragmentTearmsAndCondition();
        Bundle args = new Bundle();

        fragmentTearmsAndCondition.setArguments(args);
        return fragmentTearmsAndCondition;
    }
}
