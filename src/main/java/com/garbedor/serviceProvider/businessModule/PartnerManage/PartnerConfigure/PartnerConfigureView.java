/*
 * Callbacks a partner configuration screen implements so its logic can show or hide a request
 * dialog, fill in the partner's basic info, resource choices and agreement link, and report the
 * outcome of adding settings or changing bonus status.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure;

import com.garbedor.request.BaseStaticResourceUrlBean;

import java.util.ArrayList;

public interface PartnerConfigureView {
    public void showRequestDialog();

    public void hideRequestDialog();

    public void setPartnerBasicsInfo(PartnerConfigureBean.PartnerConfigure data);

    public void setPartnerResources(ArrayList<ResourceItem> data);

    public void setPartnerServiceAgreementURL(BaseStaticResourceUrlBean.DataBean url);

    public void finishActivityWhenAddSuccess();

    public void addParnterSettingsException(String message);

    public void changePartnerBonusSuccess(int status);

    public void changePartnerBonusStatusException();
}
