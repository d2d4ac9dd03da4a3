/*
 * Creates the person form, storing the boolean passed to newInstance under "edit" in its arguments
 * Bundle.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

/**
 * Opened by FragmentContainerActivity selector 17.
 */
public class FragmentAddPerson extends BaseFragment {
    public static FragmentAddPerson newInstance(boolean edit) {
        FragmentAddPerson fragmentAddPerson = new FragmentAddPerson();
        Bundle args = new Bundle();
        args.putBoolean("edit", edit);

        fragmentAddPerson.setArguments(args);
        return fragmentAddPerson;
    }
}
