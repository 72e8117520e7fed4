/*
 * Requests used by the partner detail screen: details by partner id, and one page of bonus history
 * by account id.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail;

public interface PartnershipDetailPresenter {
    public void getPartnerDetails(String partnerId);

    public void getBonusHistory(String accountId,int pageNo);
}
