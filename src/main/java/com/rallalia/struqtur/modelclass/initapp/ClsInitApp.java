package com.rallalia.struqtur.modelclass.initapp;

import java.io.Serializable;

/** The app settings the server gives at start. */
public class ClsInitApp implements Serializable {

    private Result result;

    public Result getResult() {
        return result;
    }

    /** The logged-in user and the company's module settings. */
    public static class Result implements Serializable {

        private User user;
        private boolean useModuleOrder;

        public User getUser() {
            return user;
        }

        public boolean isUseModuleOrder() {
            return useModuleOrder;
        }
    }
}
