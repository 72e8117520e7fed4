/*
 * Screen callbacks for authentication: messages as text or as a string resource, the station list,
 * and moving on after a save.
 */
package com.garbedor.serviceProvider.account.enterpriseAuthentication;

import com.garbedor.library.base.BaseView;

import java.util.List;

public interface EnterpriseAuthenticationView extends BaseView {

	void showMessage(String msg);

	void showMessage(int resId);

	void showStationList(List<StationBean.StationInfo> list);

	void gotoProposal();
}
