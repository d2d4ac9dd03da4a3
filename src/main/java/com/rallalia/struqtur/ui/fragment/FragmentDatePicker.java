/*
 * Creates the date picker screen and stores the given string list under "param" in its arguments.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Opened by FragmentContainerActivity selector 8.
 */
public class FragmentDatePicker extends BaseFragment {
    public static FragmentDatePicker newInstance(ArrayList<String> param) {
        FragmentDatePicker fragmentDatePicker = new FragmentDatePicker();
        Bundle args = new Bundle();
        args.putStringArrayList("param", param);

        fragmentDatePicker.setArguments(args);
        return fragmentDatePicker;
    }

    /**
     * Closes the screen.
     */
    public void onBackPressed() {
        // Finishing the host activity closes the whole container, not just this fragment.
        getActivity().finish();
    }
}
