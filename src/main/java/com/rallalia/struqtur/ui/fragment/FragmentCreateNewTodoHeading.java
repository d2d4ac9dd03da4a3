/*
 * Creates the new to-do heading screen; newInstance takes no parameters and sets an empty
 * arguments Bundle.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

/**
 * Opened by FragmentContainerActivity selector 32.
 */
public class FragmentCreateNewTodoHeading extends BaseFragment {
    public static FragmentCreateNewTodoHeading newInstance() {
        FragmentCreateNewTodoHeading fragmentCreateNewTodoHeading = new FragmentCreateNewTodoHeading();
        Bundle args = new Bundle();

        fragmentCreateNewTodoHeading.setArguments(args);
        return fragmentCreateNewTodoHeading;
    }
}
