/*
 * Declares the diagnosis screen's requests: setup data, submitting or modifying, details and oil
 * gauges.
 */
package com.garbedor.serviceProvider.main.diagnose;

public interface DiagnosePresenter {

    void initDiagnose(String appointCode,String carId,int ownerId);

    void add(String diagnosis);

    void diagnoseDetail(String diagnosisId);

    void oilGauge();

    void modify(String diagnosis);


}
