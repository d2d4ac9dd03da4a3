package com.rallalia.struqtur.modelclass.projectresponse;

import java.io.Serializable;

/** A comment on a project. */
public class ClsProjectComment implements Serializable {

    private String id;
    private String comment;

    public String getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }
}
