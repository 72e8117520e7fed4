/*
 * Receives the parsed module list response from the presenter.
 */
package com.garbedor.serviceProvider.account.certification;

public interface XitongView {
	
	void theResult(XiTongBean xitongBean);

}
