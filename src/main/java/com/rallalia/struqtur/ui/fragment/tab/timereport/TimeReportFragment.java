/*
 * Time report tab whose whole view is a single TextView built in code; copyTime fills it when an
 * attendance is copied over. copyTime needs onCreateView to have run first, because txtCopiedTime
 * stays null until then and the call would throw.
 */
package com.rallalia.struqtur.ui.fragment.tab.timereport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallalia.struqtur.modelclass.attandanceproject.ClsAttandanceResult;
import com.rallalia.struqtur.ui.fragment.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time report tab: shows the time copied from the personalliggare.
 */
public class TimeReportFragment extends BaseFragment {
    private TextView txtCopiedTime;

    public static TimeReportFragment newInstance() {
        Bundle args = new Bundle();
        TimeReportFragment fragment = new TimeReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        txtCopiedTime = new TextView(getContext());
        return txtCopiedTime;
    }

    /**
     * Shows the project, start and stop (milliseconds) and message of the copied attendance.
     */
    public void copyTime(ClsAttandanceResult attendance, long startTime, long stopTime, String message) {
        // Formats in the device's time zone, so the same milliseconds show a different clock time
        // on a device in another zone; 0 ms shows as 01:00 in a UTC+1 zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // Builds three lines: project id and mark, then start and stop, then the message. A null
        // message prints as the text "null".
        txtCopiedTime.setText(attendance.getProject().getTrueId() + ", " + attendance.getProject().getMark() + "\n"
                + format.format(new Date(startTime)) + " - " + format.format(new Date(stopTime)) + "\n" + message);
    }
}
