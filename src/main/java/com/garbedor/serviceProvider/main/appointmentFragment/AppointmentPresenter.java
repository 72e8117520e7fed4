/*
 * Operations the list screen calls to load pages and status counts, and to grab an appointment.
 */
package com.garbedor.serviceProvider.main.appointmentFragment;

public interface AppointmentPresenter {
    void appointmentList(int status,int pageNo);
    void appointNum();
    void grab(String appointCode);
    void getMerchantAppointList(int status,int pageNo);
    void getMerchantNum();
}
