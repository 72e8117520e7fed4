/*
 * Declares the two actions of the payments-records presenter: loading labels for a type and
 * submitting a money operation.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsRecords;

public interface PaymentsRecordsPresenter {

    public void getPaymentsRecordsLable(int type);

    public  void submitOperationMoney(int opType,String moneyCost,String itemId,String remark);
}
