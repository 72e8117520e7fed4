/*
 * Actions a proposal screen asks for: load the content and record agreement.
 */
package com.garbedor.serviceProvider.account.proposal;

public interface ProposalPresenter {
	public void getProposalContent();

	public void agreeProposal();
}
