/*
 * Mutable row of the attest screen. It holds a time report's ids, work text, hour and mileage
 * values, start and stop times, allowances, to-do id, date and project name, all as strings, plus
 * an attester name and three display flags. Every field has a plain getter and setter. No method
 * checks, converts or derives a value, so the row holds whatever the caller puts in.
 */
package com.rallalia.struqtur.modelclass.timereport.attesttime;

/** One time-report row on the attest screen. */
public class AttestTimeReportModel {

    /**
     * id is a string here while the edit request's id is a long, so copying it into
     * ClsEditTimeReportForAttest needs a conversion, and that fails on non-numeric text.
     */
    private String id;
    private String userId;
    private String projectId;
    private String workPerformed;
    /**
     * These short-named values are plain strings with no parsing or range check.
     */
    private String h;
    private String hi;
    private String m;
    private String mi;
    private String extra;
    /**
     * Times and the date are kept as given; no format, and no order between start and stop, is
     * checked.
     */
    private String startTime;
    private String stopTime;
    private String subsistenceHalfDay;
    private String subsistenceDay;
    private String subsistenceNight;
    private String todoId;
    private String date;
    private String projectFullName;
    /**
     * The attester is a plain string here, whereas Day holds the attesting user as a NotarizedUser
     * object.
     */
    private String attester;
    /**
     * attested, marked and expanded all default to false and change only through their setters;
     * marking a row does not change attested, and the reverse holds too.
     */
    private boolean attested;
    private boolean marked;
    private boolean expanded;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getWorkPerformed() {
        return workPerformed;
    }

    public void setWorkPerformed(String workPerformed) {
        this.workPerformed = workPerformed;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getHi() {
        return hi;
    }

    public void setHi(String hi) {
        this.hi = hi;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getMi() {
        return mi;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getSubsistenceHalfDay() {
        return subsistenceHalfDay;
    }

    public void setSubsistenceHalfDay(String subsistenceHalfDay) {
        this.subsistenceHalfDay = subsistenceHalfDay;
    }

    public String getSubsistenceDay() {
        return subsistenceDay;
    }

    public void setSubsistenceDay(String subsistenceDay) {
        this.subsistenceDay = subsistenceDay;
    }

    public String getSubsistenceNight() {
        return subsistenceNight;
    }

    public void setSubsistenceNight(String subsistenceNight) {
        this.subsistenceNight = subsistenceNight;
    }

    public String getTodoId() {
        return todoId;
    }

    public void setTodoId(String todoId) {
        this.todoId = todoId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProjectFullName() {
        return projectFullName;
    }

    public void setProjectFullName(String projectFullName) {
        this.projectFullName = projectFullName;
    }

    public String getAttester() {
        return attester;
    }

    public void setAttester(String attester) {
        this.attester = attester;
    }

    public boolean isAttested() {
        return attested;
    }

    public void setAttested(boolean attested) {
        this.attested = attested;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
