/*
 * Receives the parsed brand search and system results from SkillChoosePresenterImpl.
 */
package com.garbedor.serviceProvider.account.certification;

public interface SkillChooseView {
    public void searchBrandResult(SearchBrandBean bean);
    public void searchXitongResult(XiTongBean bean);
}
