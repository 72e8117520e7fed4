/*
 * Callbacks a screen implements so the pre-account presenter can show results, errors and
 * navigation.
 */
package com.garbedor.serviceProvider.account.preaccount;

public interface PreAccountView {
	public void toPreAccountActivity();

	public void updateView(String json);

	public void showErrorMessage(String message);

	public void loadFinish();

	public void outlogin();

	public void noNet();
}
