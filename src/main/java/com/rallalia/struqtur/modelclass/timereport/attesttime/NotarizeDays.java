package com.rallalia.struqtur.modelclass.timereport.attesttime;

import com.rallalia.struqtur.modelclass.days.Day;

import java.util.ArrayList;

/** Request body that attests or un-attests a set of time reports. */
public class NotarizeDays {

    private ArrayList<Day> days;

    public ArrayList<Day> getDays() {
        return days;
    }

    public void setDays(ArrayList<Day> days) {
        this.days = days;
    }
}
