/*
 * Holds the server's reply about an app upgrade, with version, download path, status, text content
 * and a latest-version flag kept in an inner Data object.
 */
package com.garbedor.serviceProvider.main.applicationUpdate;

import com.garbedor.request.BaseRequestBean;

public class ApplicationUpdateInfoBean extends BaseRequestBean {

    /**
     * data : {"id":3,"version":"2.2","type":1,"status":1,"content":"1hafsadfsfa"}
     */

    public Data data;

    /**
     * A non-static inner class, so a Data instance can only be created through an enclosing
     * ApplicationUpdateInfoBean.
     */
    public class Data {
        /**
         * id : 3
         * version : 2.2
         * type : 1
         * status : 1
         * content : 1hafsadfsfa
         */

        public int id;
        public String version;
        public int type;
        public String path;
        public int status;
        public String content;
        public int isLatest;//是否更新最新版本(0 否,1 是不更新版本)
    }
}
