/*
 * Request body for editing one time report. Every field has a setter but only userId can be read
 * back, so the object is filled in and then serialized. PostObject maps type 11 to the
 * timereport/edit endpoint and posts its object as JSON through Gson. With Gson's default
 * settings, fields left null are left out of the JSON.
 */
package com.rallalia.struqtur.modelclass.timereport.attesttime;

/** Request body that edits one time report from the attest screen. */
public class ClsEditTimeReportForAttest {

    /**
     * A long, so an unset id is sent as 0, and a string id must be converted before setId.
     */
    private long id;
    private String userId;
    private String projectId;
    private String doneWork;
    private String hours;
    private String hoursToInvoice;
    private String mile;
    private String mileToInvoice;
    private String extra;
    /**
     * Plain strings; no format, and no order between start and end, is checked here.
     */
    private String startDate;
    private String endDate;
    private String subsistenceHalfDay;
    private String subsistenceDay;
    private String subsistenceNight;
    private String todoId;

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setDoneWork(String doneWork) {
        this.doneWork = doneWork;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setHoursToInvoice(String hoursToInvoice) {
        this.hoursToInvoice = hoursToInvoice;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public void setMileToInvoice(String mileToInvoice) {
        this.mileToInvoice = mileToInvoice;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSubsistenceHalfDay(String subsistenceHalfDay) {
        this.subsistenceHalfDay = subsistenceHalfDay;
    }

    public void setSubsistenceDay(String subsistenceDay) {
        this.subsistenceDay = subsistenceDay;
    }

    public void setSubsistenceNight(String subsistenceNight) {
        this.subsistenceNight = subsistenceNight;
    }

    public void setTodoId(String todoId) {
        this.todoId = todoId;
    }
}
