/*
 * Checks a typed mobile number and requests owner authorization for it.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

public interface AddWorkOrderPresenter {
    void applyForOwnerInfo(String  mobile);

    void checkIsRepeatPhone(String phone);
}
