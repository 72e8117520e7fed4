/*
 * Gson target for the decoded payment string; only data.od reaches the pay call.
 */
package com.garbedor.serviceProvider.main.shopFragment;

public class PayBean {

    public String code;
    public String message;
    public Data data;

    public class Data {
        public String od;
    }
}
