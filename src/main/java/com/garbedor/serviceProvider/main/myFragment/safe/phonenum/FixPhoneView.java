/*
 * Callbacks for the phone-change screen, adding message, close and phone-check success to
 * BaseView.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.phonenum;

import com.garbedor.library.base.BaseView;

public interface FixPhoneView extends BaseView {
    void showMessage(String msg);

    void statAvt();

    void checkPhoneNumSucess();
}
