/*
 * Mutable group for one user on the attest screen. It holds the user's id, name and total as
 * strings, the attested, marked and expanded flags, and the list of that user's report rows. Every
 * field has a getter and a setter except attester, which can be set but not read back.
 */
package com.rallalia.struqtur.modelclass.timereport.attesttime;

import java.util.ArrayList;

/** One user's group of time reports on the attest screen. */
public class AttestTimeModel {

    private String userId;
    private String fullName;
    private String total;
    /**
     * The three flags default to false and are separate from the flags on each
     * AttestTimeReportModel; nothing in this class keeps them in step.
     */
    private boolean attested;
    private boolean marked;
    private boolean expanded;
    private String attester;
    /**
     * Held by reference and null until setAttestTimeReports is called.
     */
    private ArrayList<AttestTimeReportModel> attestTimeReports;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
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

    public void setAttester(String attester) {
        this.attester = attester;
    }

    public ArrayList<AttestTimeReportModel> getAttestTimeReports() {
        return attestTimeReports;
    }

    public void setAttestTimeReports(ArrayList<AttestTimeReportModel> attestTimeReports) {
        this.attestTimeReports = attestTimeReports;
    }
}
