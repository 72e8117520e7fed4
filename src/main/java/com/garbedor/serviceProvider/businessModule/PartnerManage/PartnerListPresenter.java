/*
 * Lets the list screen request a partner page by number, starting at 1.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage;

public interface PartnerListPresenter {
    void getPartnerList(int pageNo);
}
