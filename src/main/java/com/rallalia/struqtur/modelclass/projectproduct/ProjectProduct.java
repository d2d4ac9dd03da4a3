package com.rallalia.struqtur.modelclass.projectproduct;

import java.io.Serializable;

/** A product attached to a project. */
public class ProjectProduct implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
