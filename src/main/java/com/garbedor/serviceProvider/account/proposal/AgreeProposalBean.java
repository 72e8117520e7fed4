/*
 * Response model whose data field holds an object with a data string and a returnCode.
 */
package com.garbedor.serviceProvider.account.proposal;

import com.garbedor.request.BaseRequestBean;

public class AgreeProposalBean extends BaseRequestBean {
	public Data data;

	public class Data {
		public String data;
		public String returnCode;
	}

}
