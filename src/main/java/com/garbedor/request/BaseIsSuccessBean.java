package com.garbedor.request;

/**
 * 是/否类操作的返回: data.result
 */
public class BaseIsSuccessBean extends BaseRequestBean {
    public DataBean data;

    public static class DataBean {
        public boolean result;
    }
}
