/*
 * Sends the work-order HTTP requests and reports each result to the WorkOrderView it was built
 * with. Both list methods send pageNo, a fixed pageSize of 10 and the status, and they map
 * outcomes the same way. A non-empty list goes to setData and an empty first page to
 * showNoContent. Errors and lost network go to their screens, and finish goes to
 * pullToRefreshFinish. The count methods either parse one count from raw JSON or hand a whole
 * count bean to the view.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.main.appointmentFragment.AppointCountBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkOrderPresenterImp implements WorkOrderPresenter {
    /**
     * Matches the 10-row threshold that setData uses to decide a first page was also the last.
     */
    private int pageSize = 10;
    private WorkOrderView workOrderView;

    public WorkOrderPresenterImp(WorkOrderView workOrderView) {
        this.workOrderView = workOrderView;
    }

    @Override
    public void getOrderList(final int status,final int pageNo) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("status", status);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("getOrderList"), params, OrderListBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                OrderListBean bean = (OrderListBean) data;
                // An empty later page calls nothing here. Only finish then reaches the view, and
                // the rows already shown stay.
                if (bean != null && bean.data.worksheetList != null && bean.data.worksheetList.size() > 0) {
                    workOrderView.setData(bean.data.worksheetList);
                } else if (pageNo == 1) {
                    workOrderView.showNoContent();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // A server error replaces the list with the failure screen whichever page was
                // requested.
                workOrderView.showServerError();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                workOrderView.showNoNet();
            }

            @Override
            public void finish() {
                super.finish();
                workOrderView.pullToRefreshFinish();
            }
        });
    }

    @Override
    public void getMerchantWorkList(final int status, final int pageNo) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("status", status);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("merchantworkmentList"), params, OrderListBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                OrderListBean bean = (OrderListBean) data;
                if (bean != null && bean.data.worksheetList != null && bean.data.worksheetList.size() > 0) {
                    workOrderView.setData(bean.data.worksheetList);
                } else if (pageNo == 1) {
                    workOrderView.showNoContent();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                workOrderView.showServerError();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                workOrderView.showNoNet();
            }

            @Override
            public void finish() {
                super.finish();
                workOrderView.pullToRefreshFinish();
            }
        });
    }

    @Override
    public void workOrderCount(final int status) {
        RequestParams params = new RequestParams();
        params.put("status", status);
        // Handles the raw response text through the String form of onSuccess and reads data.count
        // from it directly.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("workOrderCount"), params, BaseRequestBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getJSONObject and getInt throw JSONException when data or count is missing,
                    // and the tab then keeps its old text.
                    int count = jsonObject.getJSONObject("data").getInt("count");
                    // Every count, zero included, is passed on so the tab shows the current value.
                    if (count >= 0){
                        workOrderView.showCount(status,count+"");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Unlike a failed list request, a failed count only shows a toast and leaves the
                // list on screen.
                workOrderView.showMessage(msg);
            }
        });
    }

    @Override
    public void workMerchantOrderCount() {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        JSONArray statusList = new JSONArray();
        try {
            // Indexed puts fill slots 0 and 1, giving the array [13,0].
            statusList.put(0, 13);
            statusList.put(1, 0);
            String[] str = {"13", "0"};
            jsonObject.putOpt("statusList", statusList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("jsonArrayString", jsonObject.toString());
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("merchantworkCount"), params, AppointCountBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                AppointCountBean bean = (AppointCountBean) data;
                workOrderView.workSheetCount(bean);

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }
}
