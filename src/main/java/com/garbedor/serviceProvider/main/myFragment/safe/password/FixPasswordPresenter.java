/*
 * Contract for submitting the old password, the new password and its confirmation.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.password;

public interface FixPasswordPresenter {
    void fixpassword(String oldPsw,String newPsw,String newPswAgain);
}
