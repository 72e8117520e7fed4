/*
 * Screen callbacks the proposal presenter uses: load a URL, finish agreement and show errors. The
 * progress dialog calls come from BaseView.
 */
package com.garbedor.serviceProvider.account.proposal;

import com.garbedor.library.base.BaseView;

public interface ProposalView extends BaseView {
	public void getProposalUrl(String url);

	public void agressProposal();

	public void serverErrorView();

	public void onNetworkError();

	public void showMessage(String message);
}
