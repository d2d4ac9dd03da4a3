/*
 * Serializable project record whose id, trueId and mark fields are read only through getters, with
 * no setters.
 */
package com.rallalia.struqtur.modelclass.projectresponse;

import java.io.Serializable;

/** A project. */
public class ClsProjectResult implements Serializable {

    private String id;
    private String trueId;
    private String mark;

    public String getId() {
        return id;
    }

    public String getTrueId() {
        return trueId;
    }

    public String getMark() {
        return mark;
    }
}
