/*
 * Response wrapper whose result field holds the list of projects, read through one getter.
 */
package com.rallalia.struqtur.modelclass.projectresponse;

import java.util.ArrayList;

/** Response listing projects. */
public class ClsProjectResponse {

    private ArrayList<ClsProjectResult> result;

    public ArrayList<ClsProjectResult> getResult() {
        return result;
    }
}
