/*
 * Creates the person list screen; newInstance takes no parameters and attaches an empty arguments
 * Bundle.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

/**
 * Opened by FragmentContainerActivity selector 16.
 */
public class FragmentPersonList extends BaseFragment {
    public static FragmentPersonList newInstance() {
        FragmentPersonList fragmentPersonList = new FragmentPersonList();
        Bundle args = new Bundle();

        fragmentPersonList.setArguments(args);
        return fragmentPersonList;
    }
}
