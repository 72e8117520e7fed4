/*
 * Callbacks the presenter drives: progress dialog, query result, submit outcome, upload results,
 * messages and error views; each presenter method reports through only some of them.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage;

import com.garbedor.library.base.BaseView;

/**
 * 商铺配置View
 */
public interface ShopConfigureView extends BaseView {

    /**
     * DataBean is package-private, so implementations must be in this package to name it.
     */
    void getShopConfigureDetail(ShopConfigureBean.DataBean bean);

    void submitShopInfo();

    /**
     * 提交成功
     * @param bean 提交成功后回掉的实体
     */
    void submitSuccessful(ShopConfigureSubmitBean bean);

    /**
     * 显示提示信息
     * @param msg
     */
    void showMessage(String msg);

    /**
     * 上传多张图片成功回调
     * @param bean
     */
    void upLoadShowPicturesSuccess(MultiPictureBean bean);

    /**
     * 上传照片成功
     */
    void upLoadShowPictures();

    void serverErrorView();

    void onNetworkErrorView();
    void sumbitFailOfServerErrorToast();
    void sumbitFailOfNetworkErrorToast();
}
