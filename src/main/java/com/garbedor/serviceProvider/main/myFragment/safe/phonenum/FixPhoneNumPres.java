/*
 * Steps of the phone change: the repeat-number check, sending the code, and verifying the number
 * with its code.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.phonenum;

public interface FixPhoneNumPres {
    void sendCaptchas(String phoneNum);

    void checkCaptchas(String phone, String verifyNum);

    void checkIsRepeatPhone(String phone);
}
