/*
 * Creates the add-new-person screen; newInstance takes no parameters and attaches an empty
 * arguments Bundle.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

/**
 * Opened by FragmentContainerActivity selectors 25 and 38.
 */
public class AddNewPersonFragment extends BaseFragment {
    public static AddNewPersonFragment newInstance() {
        AddNewPersonFragment addNewPersonFragment = new AddNewPersonFragment();
        Bundle args = new Bundle();

        addNewPersonFragment.setArguments(args);
        return addNewPersonFragment;
    }
}
