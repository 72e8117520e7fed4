/*
 * Callbacks driven by the partner detail presenter: the progress dialog, detail and history
 * results, and the no-network and server-error states.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail;

public interface PartnershipDetailView {
    public void showRequestDialog();

    public void hideRequestDialog();

    public void setPartnerDetails(PartnershipDetailBean.PartnerBonusDetailVO data);

    public void setBonusHistory(BonusHistoryBean.PartnerBonusSettlementDetailVO data);

    public void noNet();

    public void serverError();
}
