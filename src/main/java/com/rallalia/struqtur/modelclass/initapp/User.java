/*
 * Serializable logged-in user with an id and a type, both read-only through getters.
 */
package com.rallalia.struqtur.modelclass.initapp;

import java.io.Serializable;

/** The logged-in user. */
public class User implements Serializable {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
