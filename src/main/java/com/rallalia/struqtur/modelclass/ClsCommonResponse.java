package com.rallalia.struqtur.modelclass;

/** Common response carrying a message, used mainly to report failures. */
public class ClsCommonResponse {

    private boolean success;
    private String msg;

    public ClsCommonResponse() {
    }

    public ClsCommonResponse(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
