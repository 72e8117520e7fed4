/*
 * The contract the screen calls to start loading the technician list.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage;

public interface TechnicianConfigPresenter {
	void getTechnicianList();
}
