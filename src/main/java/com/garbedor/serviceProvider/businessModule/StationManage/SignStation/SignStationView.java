/*
 * Callbacks through which SignStationPresenterImpl hands parsed responses and request failures
 * back to the signing screen.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.SignStation;

import com.garbedor.library.base.BaseView;

/**
 * 签约工位协议。
 */

public interface SignStationView extends BaseView {
    /**
     * Called once the sign request succeeds, and the screen continues to the pay-info request from
     * here.
     */
    void saveSigningCont(SigningContentBean bean);

    void getPayInfoByOrderNo(PrePayInfoBean infoBean);

    void getSignProtocol(StationProtocolBean.DateBean dateBean);
    void serverErrorView();
    void onNetworkError();
    void sumbitFailOfServerErrorToast();
    void sumbitFailOfNetworkErrorToast();
}
