/*
 * Response bean whose data is the list of technicians offered in the picker popup.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.StationConfigure;

import com.garbedor.request.BaseRequestBean;

import java.util.ArrayList;

public class StationTechnicianBean extends BaseRequestBean {

    public ArrayList<TechnicianPO> data;

}
