/*
 * Callbacks the partner list screen gives its presenter: page data, the progress dialog, server
 * failure and network failure.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage;

import java.util.ArrayList;

/**
 * 页面逻辑
 */
public interface PartnerListView {

    /**
     * pageNo repeats the requested page so the view can decide how to use the returned list.
     */
    void setPartnerListData(int pageNo, ArrayList<PartnerListBean.PartnerSummaryInfo> gifts);

    void showRequestDialog();

    void hideRequestDialog();

    void serverError();

    void noNet();
}
