/*
 * Callback for one request whose methods all do nothing, so a subclass overrides only the events
 * it handles; onSuccess is overloaded by what the response carries: parsed bean, text or bytes.
 */
package com.garbedor.request;

/**
 * 请求回调: onStart最先, finish最后; 子类只覆盖需要的方法
 */
public class RequestBackListener<T> {

    public void onStart() {
    }

    /** 解析后的返回对象 (传给ODYHttpClient的类) */
    public void onSuccess(BaseRequestBean data) {
    }

    /** 返回的原始内容 */
    public void onSuccess(String data) {
    }

    /** 不带解析类的请求返回的原始字节 */
    public void onSuccess(byte[] data) {
    }

    public void onError(String code, String msg) {
    }

    public void onError(String msg) {
    }

    public void onNetworkError() {
    }

    public void finish() {
    }
}
