/*
 * Loads one diagnosis detail by id, from the regular or the merchant endpoint.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

public interface CheckDiagnosePresenter {
    void checkDiagnoseDetail(String diagnosisId);

    void checkMerchantDiagnoseDetail(String diagnosisId);
}
