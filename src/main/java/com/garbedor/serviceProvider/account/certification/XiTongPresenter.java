/*
 * Asks for the module list; results come back through XitongView.
 */
package com.garbedor.serviceProvider.account.certification;

public interface XiTongPresenter {
	
	void requestXitongInfo();

}
