/*
 * Creates the report chart screen for the given project. It tracks a card's visibility in
 * cardShown, which starts false and which hideCard sets back to false.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;

/**
 * Opened by FragmentContainerActivity selector 12.
 */
public class FragmentReportChart extends BaseFragment {
    private boolean cardShown;

    public static FragmentReportChart newInstance(ClsProjectResult project) {
        FragmentReportChart fragmentReportChart = new FragmentReportChart();
        Bundle args = new Bundle();
        args.putSerializable("project", project);

        fragmentReportChart.setArguments(args);
        return fragmentReportChart;
    }

    public boolean isCardShown() {
        return cardShown;
    }

    public void hideCard() {
        cardShown = false;
    }
}
