/*
 * Serializable record of one time report. PostObject's type 26 reply is parsed into
 * ClsDaysResponse, whose result holds a list of these, and NotarizeDays sends such a list back.
 * Most fields are read-only strings. Only userName, notarized and totalHours have setters, so
 * those are the values the app can change after parsing.
 */
package com.rallalia.struqtur.modelclass.days;

import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;
import com.rallalia.struqtur.modelclass.timereport.attesttime.NotarizedUser;

import java.io.Serializable;

/** One time report: a user's hours, mileage and allowances on a project for one day. */
public class Day implements Serializable {

    private String id;
    private String userId;
    private String userName;
    /**
     * Hours, mileage and allowance values are kept as strings exactly as parsed, so any arithmetic
     * must convert them first.
     */
    private String hours;
    private String hoursToInvoice;
    private String mile;
    private String mileToInvoice;
    /**
     * notarized is a string with a setter, so a changed value travels with the Day when it is put
     * into a NotarizeDays list.
     */
    private String notarized;
    private String created;
    private String startTime;
    private String stopTime;
    private String extra;
    private String subsistenceDay;
    private String subsistenceHalfDay;
    private String subsistenceNight;
    private String doneWork;
    /**
     * totalHours is the one numeric field; when Gson parses a reply without it, it stays 0, and
     * setTotalHours lets the app overwrite it.
     */
    private double totalHours;
    /**
     * The attesting user is held as a NotarizedUser object with its own first and last name.
     */
    private NotarizedUser notarizedUser;
    private ClsProjectResult project;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHours() {
        return hours;
    }

    public String getHoursToInvoice() {
        return hoursToInvoice;
    }

    public String getMile() {
        return mile;
    }

    public String getMileToInvoice() {
        return mileToInvoice;
    }

    public String getNotarized() {
        return notarized;
    }

    public void setNotarized(String notarized) {
        this.notarized = notarized;
    }

    public String getCreated() {
        return created;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getExtra() {
        return extra;
    }

    public String getSubsistenceDay() {
        return subsistenceDay;
    }

    public String getSubsistenceHalfDay() {
        return subsistenceHalfDay;
    }

    public String getSubsistenceNight() {
        return subsistenceNight;
    }

    public String getDoneWork() {
        return doneWork;
    }

    public double getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(double totalHours) {
        this.totalHours = totalHours;
    }

    public NotarizedUser getNotarizedUser() {
        return notarizedUser;
    }

    public ClsProjectResult getProject() {
        return project;
    }
}
