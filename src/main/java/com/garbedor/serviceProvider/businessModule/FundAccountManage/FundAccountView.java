/*
 * Callbacks the presenter drives on the screen: the balance, a page of history rows with the date
 * for the next page, the footer load state, and the end of a refresh. It extends BaseView, which
 * supplies the progress dialog and toast methods that the presenter also calls.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import com.garbedor.library.base.BaseView;
import com.garbedor.serviceProvider.businessModule.FundAccountManage.TakeCash.MyAccountDetailBean;

import java.util.List;

public interface FundAccountView extends BaseView {
    public void setMyAccountDetails(MyAccountDetailBean.DataBean data);
    public void setMyAccountMoneyFlowHistory(String nextDate, List<FundAccountInfoBean> dataList);

    public void setLoadStatus(boolean loadMore);

    public void loadFinish();
}
