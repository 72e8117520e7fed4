/*
 * Declares the requests an appointment-detail screen can issue, each answered through ADetailView
 * by ADetailPresenterImpl; every request has a merchant variant except grab.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

public interface ADetailPresenter {

	void appointDetail(String appointCode);
	
	void merchantAppointDetail(String appointCode);

    void grab(String appointCode);

    void confirm(String appointCode, long technicianId, String appointTimeStr, int maintenanceTime, String stationNo);

    void confirmMerchant(String appointCode, long technicianId, String appointTimeStr, int maintenanceTime, String stationNo);

    void canConfirm(String merchantId);
    
    void merchantCanConfirm(String merchantId);
}
