package com.rallalia.struqtur.modelclass.contact;

import java.io.Serializable;

/** A contact with a name and a phone number. */
public class Contact implements Serializable {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
