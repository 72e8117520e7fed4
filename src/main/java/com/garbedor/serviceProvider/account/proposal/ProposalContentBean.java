/*
 * Proposal content response; its data string becomes the WebView URL.
 */
package com.garbedor.serviceProvider.account.proposal;

import com.garbedor.request.BaseRequestBean;

public class ProposalContentBean extends BaseRequestBean {
	public String data;
}
