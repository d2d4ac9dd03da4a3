/*
 * Immutable holder of one failure message, fixed by the constructor.
 */
package com.rallalia.struqtur.modelclass;

/** Why a request failed. */
public class ClsCommonResponse {

    private final String msg;

    public ClsCommonResponse(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
