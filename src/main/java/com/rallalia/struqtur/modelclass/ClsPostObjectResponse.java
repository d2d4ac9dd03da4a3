package com.rallalia.struqtur.modelclass;

/** The server's message on a posted object. */
public class ClsPostObjectResponse {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
