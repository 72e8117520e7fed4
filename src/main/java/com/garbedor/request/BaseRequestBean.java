package com.garbedor.request;

/**
 * 接口返回的公共部分: code为"0"表示成功; 子类各自声明data
 */
public class BaseRequestBean {
    public String code;
    public String message;
}
