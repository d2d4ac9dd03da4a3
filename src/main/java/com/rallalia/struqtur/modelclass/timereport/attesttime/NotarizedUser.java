package com.rallalia.struqtur.modelclass.timereport.attesttime;

import java.io.Serializable;

/** The user who attested a time report. */
public class NotarizedUser implements Serializable {

    private String firstName;
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
