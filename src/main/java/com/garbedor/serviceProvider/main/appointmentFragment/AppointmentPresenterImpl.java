/*
 * Turns the fragment's requests into HTTP calls through the shared ODYHttpClient and reports each
 * outcome back through the AppointmentView it was built with. The two list calls send status,
 * pageNo and a fixed pageSize of 10, and treat a page shorter than 10 as the last. The two count
 * calls send the statuses 1, 2 and 0 as JSON and pass the reply straight to appointNum. grab posts
 * an appointment code and on success reloads the first page of status 1.
 */
package com.garbedor.serviceProvider.main.appointmentFragment;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentPresenterImpl implements AppointmentPresenter {
    private AppointmentView appointmentView;

    public AppointmentPresenterImpl(AppointmentView appointmentView) {
        // The view receives every callback for the presenter's lifetime.
        this.appointmentView = appointmentView;
    }

    @Override
    public void appointmentList(int status, final int pageNo) {
        RequestParams requestParams = new RequestParams();

        requestParams.put("status", status);
        requestParams.put("pageNo", pageNo);
        // Must match the 10 in the shortness check below, which decides when paging ends.
        requestParams.put("pageSize", 10);


        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("appointmentList"), requestParams,
                AppMentbean.class, new RequestBackListener() {

                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                        // A page with items goes to the view first, and only then is paging
                        // stopped if it is short, so the footer ends up showing the no-more text.
                        // Example: page 3 with 4 items is appended and loadMore becomes false.
                        if (data != null && ((AppMentbean) data).data.appointList != null && ((AppMentbean) data).data.appointList.size() > 0) {
                            appointmentView.appointmentListResult(((AppMentbean) data));
                            if (((AppMentbean) data).data.appointList.size() < 10) {
                                appointmentView.setLoadStatus(false);
                            }

                        } else {
                            // An empty or missing list ends paging either way; only on page 1 is
                            // the empty layout shown, so an empty later page leaves the loaded
                            // items visible.
                            if (pageNo == 1) {
                                appointmentView.setLoadStatus(false);
                                appointmentView.showNoContent();
                            } else {
                                appointmentView.setLoadStatus(false);
                            }

                        }

                    }

                    @Override
                    public void finish() {
                        super.finish();
                        // Ends the pull-refresh and re-enables the tabs after success and failure
                        // alike.
                        appointmentView.loadFinish();
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        appointmentView.showNoNet();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // The error layout replaces the list first; showMessage, called after,
                        // re-enables the tabs and shows the text as a toast.
                        appointmentView.showServerError();
                        appointmentView.showMessage(msg);
                    }
                });
    }

    @Override
    public void getMerchantAppointList(int status, final int pageNo) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("status", status);
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", 10);
        // Same flow and paging rules as appointmentList, against the merchantappointmentList
        // endpoint.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("merchantappointmentList"), requestParams,
                AppMentbean.class, new RequestBackListener() {

                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                        if (data != null && ((AppMentbean) data).data.appointList != null && ((AppMentbean) data).data.appointList.size() > 0) {
                            appointmentView.appointmentListResult(((AppMentbean) data));
                            if (((AppMentbean) data).data.appointList.size() < 10) {
                                appointmentView.setLoadStatus(false);
                            }

                        } else  {
                            if (pageNo == 1) {
                                appointmentView.setLoadStatus(false);
                                appointmentView.showNoContent();
                            } else {
                                appointmentView.setLoadStatus(false);
                            }

                        }

                    }

                    @Override
                    public void finish() {
                        super.finish();
                        appointmentView.loadFinish();
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        appointmentView.showNoNet();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        appointmentView.showServerError();
                        appointmentView.showMessage(msg);
                    }
                });
    }

    @Override
    public void getMerchantNum() {
        RequestParams requestParams = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();


        try {
            // Builds {"statusList":[1,2,0]}, the statuses the view's appointNum maps to the three
            // tabs, and sends it as the jsonArrayString parameter; a JSONException is only printed
            // and the request still goes out.
            array.put(0, 1);
            array.put(1, 2);
            array.put(2, 0);
            String[] strings = {"1", "2", "0",};
            jsonObject.putOpt("statusList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("jsonArrayString", jsonObject.toString());


        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("merchantappointCount"), requestParams,
                AppointCountBean.class, new RequestBackListener() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                        appointmentView.appointNum((AppointCountBean) data);
                    }

                    // Failures are ignored, so the tabs keep their previous labels.
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                });

    }

    @Override
    public void appointNum() {
        RequestParams requestParams = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();


        try {
            // Same body as getMerchantNum, sent to the appointNum endpoint.
            array.put(0, 1);
            array.put(1, 2);
            array.put(2, 0);
            jsonObject.putOpt("statusList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("jsonArrayString", jsonObject.toString());


        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("appointNum"), requestParams,
                AppointCountBean.class, new RequestBackListener() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                        appointmentView.appointNum((AppointCountBean) data);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                });
    }

    @Override
    public void grab(String appointCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("appointCode", appointCode);
        // Posts the code; on success page 1 of status 1 is loaded through appointmentList and
        // reaches the view like any list page, while a failure only shows the server message.
        ODYHttpClient.getInstance().post

                (ServiceProviderApplication.getUrl("grabAppoint"), requestParams,
                        BaseRequestBean.class, new RequestBackListener() {
                            @Override
                            public void onSuccess(BaseRequestBean data) {
                                super.onSuccess(data);
                                appointmentList(1, 1);
                            }

                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                                appointmentView.showMessage(msg);
                            }
                        });
    }
}
