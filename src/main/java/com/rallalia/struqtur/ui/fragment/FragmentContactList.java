/*
 * Creates the contact list screen; newInstance takes no parameters and attaches an empty arguments
 * Bundle.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

/**
 * Opened by FragmentContainerActivity selector 18.
 */
public class FragmentContactList extends BaseFragment {
    public static FragmentContactList newInstance() {
        FragmentContactList fragmentContactList = new FragmentContactList();
        Bundle args = new Bundle();

        fragmentContactList.setArguments(args);
        return fragmentContactList;
    }
}
