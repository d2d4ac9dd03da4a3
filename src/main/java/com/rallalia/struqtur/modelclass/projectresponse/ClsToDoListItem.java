package com.rallalia.struqtur.modelclass.projectresponse;

import java.io.Serializable;

/** An item of a project's to-do list. */
public class ClsToDoListItem implements Serializable {

    // Serializable only: being Parcelable too would make Intent.putExtra(String, item) ambiguous.
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
