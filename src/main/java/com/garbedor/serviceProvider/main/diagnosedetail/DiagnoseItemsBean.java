/*
 * Response body of the item request. Its diagnosisItems reuse the plans entity type, so both
 * responses feed the same adapter.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

public class DiagnoseItemsBean extends BaseRequestBean {
    public DataEntity data;

    public static class DataEntity {
        public List<DiagnosePlansBean.DataEntity.DiagnosisPlansEntity> diagnosisItems;
    }
}
