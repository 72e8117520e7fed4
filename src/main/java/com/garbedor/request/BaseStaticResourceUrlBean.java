package com.garbedor.request;

/**
 * 静态资源(协议页面)地址
 */
public class BaseStaticResourceUrlBean extends BaseRequestBean {
    public DataBean data;

    public static class DataBean {
        public String id;
        public String url;
    }
}
