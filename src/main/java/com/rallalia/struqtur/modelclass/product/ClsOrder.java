/*
 * Order model with its number, its customer, a raw deviations map and a formatted part. The
 * formatted part holds the raw article map plus a typed article list. The deviation text and the
 * article list have setters, so they can be filled in after parsing; OrderListAdapter then shows
 * them.
 */
package com.rallalia.struqtur.modelclass.product;

import java.util.ArrayList;
import java.util.Map;

/** An order with its formatted article rows and deviations. */
public class ClsOrder {

    private String ordernr;
    private String customer;
    private FormatedBean formated;
    // Values stay Object so that Gson's LinkedTreeMap or ArrayList can be told apart by the caller.
    private Map<String, Object> deviations;
    /**
     * Display text for the deviations, filled in through the setter; the adapter prints it after
     * the deviations label.
     */
    private String devaitionValue;

    public String getOrdernr() {
        return ordernr;
    }

    public String getCustomer() {
        return customer;
    }

    public FormatedBean getFormated() {
        return formated;
    }

    public Map<String, Object> getDeviations() {
        return deviations;
    }

    public String getDevaitionValue() {
        return devaitionValue;
    }

    public void setDevaitionValue(String devaitionValue) {
        this.devaitionValue = devaitionValue;
    }

    /** The formatted part of an order: the raw articles and the list built from them. */
    public static class FormatedBean {

        /**
         * The raw article map as parsed; its values stay Object, like the deviations map.
         */
        private Map<String, Object> articels;
        /**
         * The typed list that OrderListAdapter reads; it has a setter so it can be built from the
         * raw map, and the adapter skips articles while it is null.
         */
        private ArrayList<ArticalBean> articelsList;

        public Map<String, Object> getArticels() {
            return articels;
        }

        public ArrayList<ArticalBean> getArticelsList() {
            return articelsList;
        }

        public void setArticelsList(ArrayList<ArticalBean> articelsList) {
            this.articelsList = articelsList;
        }

        /** One article row of an order. */
        public static class ArticalBean {

            /**
             * Every field starts as an empty string, so an article built with the no-argument
             * constructor and given only a name still prints without "null" in the other places.
             */
            private String id = "";
            private String name = "";
            private String plannedAmount = "";
            private String sortOrder = "";
            private String sku = "";
            private String realizedAmount = "";

            public ArticalBean() {
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPlannedAmount() {
                return plannedAmount;
            }

            public void setPlannedAmount(String plannedAmount) {
                this.plannedAmount = plannedAmount;
            }

            public void setSortOrder(String sortOrder) {
                this.sortOrder = sortOrder;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getRealizedAmount() {
                return realizedAmount;
            }

            public void setRealizedAmount(String realizedAmount) {
                this.realizedAmount = realizedAmount;
            }
        }
    }
}
