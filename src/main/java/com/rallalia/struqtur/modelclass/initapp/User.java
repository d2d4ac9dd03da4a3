package com.rallalia.struqtur.modelclass.initapp;

import java.io.Serializable;

/** The logged-in user. */
public class User implements Serializable {

    private String id;
    private String type;
    private String firstName;
    private String lastName;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
