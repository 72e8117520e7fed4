/*
 * Response of the station query, holding a list of station id and name pairs; StationPopWindow
 * lists them by name.
 */
package com.garbedor.serviceProvider.account.enterpriseAuthentication;

import com.garbedor.request.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class StationBean extends BaseRequestBean {

	public List<StationInfo> data;

	class StationInfo implements Serializable {
		/**
		 * 服务站id
		 */
		public long id;

		/**
		 * 服务站名称
		 */
		public String name;
	}
}
