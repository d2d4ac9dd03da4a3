/*
 * Serializable user record with id, first name and last name. These are set only through the
 * constructor and read through getters. The chip adapter joins the two names with a space.
 */
package com.rallalia.struqtur.modelclass;

import java.io.Serializable;

/** A user of the company, as picked in the user lists. */
public class ClsCompanyUser implements Serializable {

    private String id;
    private String firstName;
    private String lastName;

    public ClsCompanyUser(String id, String firstName, String lastName) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
