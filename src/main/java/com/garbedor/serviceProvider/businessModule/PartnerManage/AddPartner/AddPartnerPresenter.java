/*
 * Looks up a member by mobile number; results are returned through AddPartnerView.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.AddPartner;

public interface AddPartnerPresenter {

    void searchPartner(String phone);
}
