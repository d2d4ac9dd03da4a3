package com.rallalia.struqtur.modelclass.projectresponse;

import java.io.Serializable;

/** A to-do of a project. */
public class ClsToDo implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
