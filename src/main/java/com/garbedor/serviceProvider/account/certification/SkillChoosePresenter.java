/*
 * Starts brand searches, system searches and the full system-list request.
 */
package com.garbedor.serviceProvider.account.certification;

public interface SkillChoosePresenter {
    public void searchCarBrand(String keyword);

    public void searchXitong(String keyWord);

    public void requestXitongInfo();
}
