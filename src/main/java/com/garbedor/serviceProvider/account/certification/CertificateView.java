/*
 * Screen contract the certification presenter calls to fill the form, show messages and close
 * after submit.
 */
package com.garbedor.serviceProvider.account.certification;

import com.garbedor.library.base.BaseView;

public interface CertificateView extends BaseView {
    void initAuth(AuthenticationBean.Authentication authentication);
    void jumpToLoginActivity();
    void showMessage(String string);
    void finishActivity();
}
