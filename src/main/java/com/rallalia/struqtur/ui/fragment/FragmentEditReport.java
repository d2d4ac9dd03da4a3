/*
 * Creates the report edit screen for one day, putting the Day under "day" and the extra project
 * list under "extraproject" in its arguments.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

import com.rallalia.struqtur.modelclass.days.Day;

import java.util.ArrayList;

/**
 * Opened by FragmentContainerActivity selector 13.
 */
public class FragmentEditReport extends BaseFragment {
    public static FragmentEditReport newInstance(Day day, ArrayList extraproject) {
        FragmentEditReport fragmentEditReport = new FragmentEditReport();
        Bundle args = new Bundle();
        args.putSerializable("day", day);
        // The list is stored as a Serializable, so its elements must be serializable too for the
        // Bundle to be saved.
        args.putSerializable("extraproject", extraproject);

        fragmentEditReport.setArguments(args);
        return fragmentEditReport;
    }

    /**
     * Nothing on this screen is edited, so nothing is pending.
     */
    public boolean isPendingToSave() {
        return false;
    }
}
