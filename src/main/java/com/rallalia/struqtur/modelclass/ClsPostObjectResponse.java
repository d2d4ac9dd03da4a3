package com.rallalia.struqtur.modelclass;

/** Plain success-and-message response of a posted object. */
public class ClsPostObjectResponse {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
