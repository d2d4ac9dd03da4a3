package com.rallalia.struqtur.modelclass.projectresponse;

import java.util.ArrayList;

/** Response listing projects. */
public class ClsProjectResponse {

    private boolean success;
    private String msg;
    private ArrayList<ClsProjectResult> result;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ClsProjectResult> getResult() {
        return result;
    }
}
