/*
 * Creates the project type screen; newInstance takes no parameters and sets an empty arguments
 * Bundle.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

/**
 * Opened by FragmentContainerActivity selector 21.
 */
public class FragmentProjectType extends BaseFragment {
    public static FragmentProjectType newInstance() {
        FragmentProjectType fragmentProjectType = new FragmentProjectType();
        Bundle args = new Bundle();

        fragmentProjectType.setArguments(args);
        return fragmentProjectType;
    }
}
