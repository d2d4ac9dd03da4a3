/*
 * Creates the leave report edit screen, storing the day under "day" and the extra project list
 * under "extraproject" in its arguments.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

import com.rallalia.struqtur.modelclass.days.Day;

import java.util.ArrayList;

/**
 * Opened by FragmentContainerActivity selector 22.
 */
public class FragmentEditLeaveReport extends BaseFragment {
    public static FragmentEditLeaveReport newInstance(Day day, ArrayList extraproject) {
        FragmentEditLeaveReport fragmentEditLeaveReport = new FragmentEditLeaveReport();
        Bundle args = new Bundle();
        args.putSerializable("day", day);
        // Both values go in as Serializable, so Day and the list's elements must be serializable
        // when the Bundle is saved.
        args.putSerializable("extraproject", extraproject);

        fragmentEditLeaveReport.setArguments(args);
        return fragmentEditLeaveReport;
    }

    /**
     * Nothing on this screen is edited, so nothing is pending.
     */
    public boolean isPendingToSave() {
        return false;
    }
}
