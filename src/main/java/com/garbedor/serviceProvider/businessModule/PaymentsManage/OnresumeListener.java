/*
 * A single callback for resetting a selected time; the activity calls a method of this name on its
 * list adapter.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

public interface OnresumeListener {
	public void resetSelectedTime();
}
