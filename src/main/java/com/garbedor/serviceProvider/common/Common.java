package com.garbedor.serviceProvider.common;

/**
 * 这里存放不常用和小模块的公共变量
 */
public class Common {
    /**
     * 当前登陆的手机号码
     */
    public static String current_mobile = "";

    /**
     * 选中的标签id
     */
    public static int selectedLableId = -1;

    /**
     * 支付方式
     */
    public static int paymentsType = -1;


}
