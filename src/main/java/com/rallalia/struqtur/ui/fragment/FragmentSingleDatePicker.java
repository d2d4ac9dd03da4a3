/*
 * Creates the single date picker screen; newInstance takes no parameters and attaches an empty
 * arguments Bundle.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

/**
 * Opened by FragmentContainerActivity selector 14.
 */
public class FragmentSingleDatePicker extends BaseFragment {
    public static FragmentSingleDatePicker newInstance() {
        FragmentSingleDatePicker fragmentSingleDatePicker = new FragmentSingleDatePicker();
        Bundle args = new Bundle();

        fragmentSingleDatePicker.setArguments(args);
        return fragmentSingleDatePicker;
    }
}
