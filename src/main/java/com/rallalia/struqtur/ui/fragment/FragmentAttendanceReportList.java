/*
 * Creates the attendance report list screen and puts the given list into its arguments under
 * "param".
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Opened by FragmentContainerActivity selector 24.
 */
public class FragmentAttendanceReportList extends BaseFragment {
    public static FragmentAttendanceReportList newInstance(ArrayList param) {
        FragmentAttendanceReportList fragmentAttendanceReportList = new FragmentAttendanceReportList();
        Bundle args = new Bundle();
        // The list is stored with putSerializable, so its elements must also be serializable when
        // the Bundle is saved.
        args.putSerializable("param", param);

        fragmentAttendanceReportList.setArguments(args);
        return fragmentAttendanceReportList;
    }
}
