/*
 * Callbacks the presenter makes to show list pages, status counts, errors, empty states, and
 * whether more pages remain.
 */
package com.garbedor.serviceProvider.main.appointmentFragment;

public interface AppointmentView {
    void appointmentListResult(AppMentbean appMentbean);

    void appointNum(AppointCountBean bean);

    void showMessage(String message);

    void showNoContent();

    void showServerError();

    void showNoNet();

    void loadFinish();

    void setLoadStatus(boolean status);
}
