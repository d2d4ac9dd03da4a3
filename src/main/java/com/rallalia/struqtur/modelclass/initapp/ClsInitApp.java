package com.rallalia.struqtur.modelclass.initapp;

import java.io.Serializable;

/** The stored app settings and login object. */
public class ClsInitApp implements Serializable {

    private boolean success;
    private String msg;
    private Result result;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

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

        public void setUseModuleOrder(boolean useModuleOrder) {
            this.useModuleOrder = useModuleOrder;
        }
    }
}
