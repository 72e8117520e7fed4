/*
 * One payment row shown as a list child; the activity allows revoking it only when itemId is not
 * "0" and sourceId is "0".
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

public class PaymentsDetailBean {
	public String projectName;
	
	public String opType;
	
	public String money;
	
	public String remark;
	
	public String flowId;
	
	public String itemId;
	
	public String sourceId;

}
