/*
 * Callbacks the presenter uses to give the screen its list, show or hide the loading dialog, and
 * show the error panels.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage;

import java.util.ArrayList;

public interface TechnicianConfigView {

	void setTechnicianList(ArrayList<TechnicianConfigBean.DataBean.MerchantTechnician> list);

	void showRequestDialog();

	void hideRequestDialog();

	void serverError();

	void noNet();
}
