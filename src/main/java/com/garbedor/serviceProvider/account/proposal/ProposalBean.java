/*
 * Response model whose only own field is a data string.
 */
package com.garbedor.serviceProvider.account.proposal;

import com.garbedor.request.BaseRequestBean;

public class ProposalBean extends BaseRequestBean {
	public String data;
}
