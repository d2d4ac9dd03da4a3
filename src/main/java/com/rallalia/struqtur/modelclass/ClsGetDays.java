package com.rallalia.struqtur.modelclass;

/** Request body asking for the time reports of some users between two dates. */
public class ClsGetDays {

    private String from;
    private String to;
    private String userids;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setUserids(String userids) {
        this.userids = userids;
    }
}
