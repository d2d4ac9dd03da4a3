package com.rallalia.struqtur.modelclass.product;

import java.io.Serializable;

/** A product. */
public class Result implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
