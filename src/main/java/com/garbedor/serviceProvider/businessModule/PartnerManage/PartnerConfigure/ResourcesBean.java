/*
 * Response wrapper whose data field carries the list of resource items returned by a request.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure;

import com.garbedor.request.BaseRequestBean;

import java.util.ArrayList;

public class ResourcesBean extends BaseRequestBean {

    public ArrayList<ResourceItem> data;

}
