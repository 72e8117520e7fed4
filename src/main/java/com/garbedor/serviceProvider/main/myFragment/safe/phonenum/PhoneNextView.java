/*
 * Callbacks for password verification: show an error message or report success.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.phonenum;

public interface PhoneNextView {
    void showMessage(String msg);

    void checkUserByPswResult();
}
