/*
 * Callbacks the presenter uses to deliver a page, report failures and toggle the progress dialog.
 */
package com.garbedor.serviceProvider.businessModule.StationManage;

public interface StationListView {
    public void setStationListData(int pageNo,StationListBean.StationSummaryInfo data);
	public void serverError() ;

	public void noNet();

	public void showRequestDialog();

	public void hideRequestDialog();
}
