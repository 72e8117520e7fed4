/*
 * Requests the partner configuration screen makes of its presenter: loading resources, basic info
 * and the agreement URL, adding or updating settings, and changing the bonus status.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure;

import org.json.JSONObject;

public interface PartnerConfigurePresenter {
    void getPartnerResources();

    void addParnterSettings(JSONObject addPartnerInfoVO);
    void updateParnterSettings(JSONObject updPartnerInfoVO);
    void getPartnerServiceAgreementURL();
    void getPartnerBasicsInfo(String partnerId);
    void changePartnerBonusStatus(final String shopId, String partnerId, String userId, final int bonusStatus);
}
