package com.rallalia.struqtur.modelclass.days;

import java.util.ArrayList;

/** Response listing the time reports (days) asked for. */
public class ClsDaysResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    /** The payload of the response. */
    public static class Result {

        private ArrayList<Day> days;

        public ArrayList<Day> getDays() {
            return days;
        }
    }
}
