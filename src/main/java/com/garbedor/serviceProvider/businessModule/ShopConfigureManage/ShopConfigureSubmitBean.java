/*
 * Response to saving or updating a shop, passed unchanged to the view's submitSuccessful callback.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage;

import com.garbedor.request.BaseRequestBean;

/**
 * 提交完成返回对象
 */
public class ShopConfigureSubmitBean extends BaseRequestBean{


    public Result data;

    class Result{
        public String returnCode;
        public String data;
    }
}
