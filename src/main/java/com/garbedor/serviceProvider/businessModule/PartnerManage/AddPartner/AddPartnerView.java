/*
 * Callbacks the add-partner screen gives its presenter: search result, progress dialog, and
 * failure states.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.AddPartner;

/**
 * 添加合作伙伴页面逻辑
 */

public interface AddPartnerView {

    void setPartnerInfo(AddPartnerBean.PartnerInfo partnerInfo);

    void showRequestDialog();

    void hideRequestDialog();

    void serverError();

    void noNet();
}
