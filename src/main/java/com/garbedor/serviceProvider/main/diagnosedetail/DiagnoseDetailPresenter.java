/*
 * Two data requests: the items of an existing diagnosis by id, or the plans for a new one.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

public interface DiagnoseDetailPresenter {
    public void requestDiagnoseItems(String diagnosisId);

    public void diagnosisPlans();
}
