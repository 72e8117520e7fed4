/*
 * One selectable label with its id, display name and status text.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsRecords;

//收支登记标签
public class PaymentsRecordsLableBean {
    public String selectStatus;
    public String id;
    public String name;
}
