/*
 * Contract for requesting one page of stations by page number.
 */
package com.garbedor.serviceProvider.businessModule.StationManage;

public interface StationListPresenter {
    public void queryStation(final int pageNo);
}
