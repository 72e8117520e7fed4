/*
 * Requests behind the cancellation screen: loading reasons, then cancelling as a regular user or
 * as a merchant.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

public interface CancelAppointPresenter {
    void cancelReasonList();

    void cancel(String appointCode, String canReasonId, String etReasonValue);

    void merchantcancel(String appointCode, String canReasonId, String etReasonValue);
}
