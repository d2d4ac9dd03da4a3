/*
 * Creates the contact creation screen; newInstance takes no parameters and sets an empty arguments
 * Bundle.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

/**
 * Opened by FragmentContainerActivity selectors 29 and 37.
 */
public class FragmentContactCreate extends BaseFragment {
    public static FragmentContactCreate newInstance() {
        FragmentContactCreate fragmentContactCreate = new FragmentContactCreate();
        Bundle args = new Bundle();

        fragmentContactCreate.setArguments(args);
        return fragmentContactCreate;
    }
}
