package com.rallalia.struqtur.modelclass.attandanceproject;

import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;

import java.io.Serializable;

/** An attendance entry, tied to the project it was recorded on. */
public class ClsAttandanceResult implements Serializable {

    private ClsProjectResult project;

    public ClsProjectResult getProject() {
        return project;
    }

    public void setProject(ClsProjectResult project) {
        this.project = project;
    }
}
