/*
 * Turns the station configuration form into a JSON request and reports each outcome through
 * StationConfigView or a toast. Save and update both build one stationInfoVO object in
 * makeStationInfo and send it through submitConfiguration; they differ only in the endpoint name
 * and whether a station id is set. Picture uploads post a file, parse the returned path in
 * dealWith and hand it to the view along with the caller's type. Lookups of one station and of the
 * technician list deliver their typed response beans to the view, which is the only state the
 * class holds.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.StationConfigure;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseIsSuccessBean;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationConfigPresenterImpl implements StationConfigPresenter {

    /**
     * Receives every dialog, data and navigation callback; it is set once in the constructor.
     */
    private StationConfigView stationConfigView;

    public StationConfigPresenterImpl(StationConfigView stationConfigView) {
        this.stationConfigView = stationConfigView;
    }

    /**
     * 提交配置数据，新增或更新
     */
    private void submitConfiguration(String fun, JSONObject stationInfoVO) {

        RequestParams params = new RequestParams();
        // The whole payload travels as a single parameter holding the JSON object built by
        // makeStationInfo.
        params.put("stationInfoVO", stationInfoVO);

        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl(fun), params, BaseIsSuccessBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                // Paired with hideRequestDialog in finish below.
                stationConfigView.showRequestDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                OdyUtil.showToast(data.message);
                // The server message is shown whatever the result, but the screen closes only when
                // the code is the string "0".
                if ("0".equals(data.code))
                    stationConfigView.finishActivity();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                // Network and server failures are reported only as toasts here, and the form stays
                // open.
                OdyUtil.showToast("无网络");
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OdyUtil.showToast(msg);
            }

            @Override
            public void finish() {
                super.finish();
                stationConfigView.hideRequestDialog();
            }
        });
    }

    /**
     * Builds the nested request: technician ids, a stationAppVO with charge and id, two picture
     * entries and the type ids. Any JSONException returns null, which saveStation and
     * updateStation turn into a false result without sending anything. Both lists must be
     * non-null, because their size is read directly.
     */
    private JSONObject makeStationInfo(String stationId, ArrayList<TechnicianPO> selectedTechnicianList, String charge, String pic_1, String pic_2, List<StationConfigureBean.StationAllTypeVO> selectedList) {
        JSONArray stationTechnicianVOs = new JSONArray();
        // Example: technicians with ids "7" and "9" give [{"id":"7"},{"id":"9"}]. Only the id of
        // each TechnicianPO is sent.
        for (int i = 0; i < selectedTechnicianList.size(); i++) {
            JSONObject stationTechnicianVO = new JSONObject();
            try {
                stationTechnicianVO.put("id", selectedTechnicianList.get(i).id);
                stationTechnicianVOs.put(stationTechnicianVO);
            } catch (JSONException e) {
                return null;
            }
        }

        JSONObject stationAppVO = new JSONObject();
        try {
            stationAppVO.put("charge", charge);
            // With a null stationId, as passed by saveStation, org.json's put removes the key, so
            // a new station is sent with no id.
            stationAppVO.put("id", stationId);
        } catch (JSONException e) {
            return null;
        }

        JSONArray stationPictureVOs = new JSONArray();
        JSONObject stationPictureVO_1 = new JSONObject();
        JSONObject stationPictureVO_2 = new JSONObject();
        // Both picture entries are always appended; a null url leaves that entry as an empty
        // object.
        try {
            stationPictureVO_1.put("url", pic_1);
            stationPictureVOs.put(stationPictureVO_1);

            stationPictureVO_2.put("url", pic_2);
            stationPictureVOs.put(stationPictureVO_2);
        } catch (JSONException e) {
            return null;
        }

        JSONArray stationAllTypeVOs = new JSONArray();
        for (int i = 0; i < selectedList.size(); i++) {
            JSONObject typeVO = new JSONObject();
            try {
                // Only the id of each type entry is sent; its isShow flag and configValue are not
                // part of the payload.
                typeVO.put("id", selectedList.get(i).id);
                stationAllTypeVOs.put(typeVO);
            } catch (JSONException e) {
                return null;
            }
        }

        JSONObject stationInfoVO = new JSONObject();
        try {
            stationInfoVO.put("stationTechnicianVOs", stationTechnicianVOs);
            stationInfoVO.put("stationAppVO", stationAppVO);
            stationInfoVO.put("stationPictureVOs", stationPictureVOs);
            stationInfoVO.put("stationAllTypeVOs", stationAllTypeVOs);
        } catch (JSONException e) {
            return null;
        }
        // Resulting shape: {stationTechnicianVOs:[{id}...], stationAppVO:{charge,id},
        // stationPictureVOs:[{url},{url}], stationAllTypeVOs:[{id}...]}.
        return stationInfoVO;
    }

    @Override
    public boolean saveStation(ArrayList<TechnicianPO> selectedTechnicianList, String charge, String pic_1, String pic_2, List<StationConfigureBean.StationAllTypeVO> selectedList) {

        JSONObject stationInfoVO = makeStationInfo(null, selectedTechnicianList, charge, pic_1, pic_2, selectedList);
        // False means the payload could not be built and no request was made. True only means the
        // request was started; the server's verdict arrives later in the listener.
        if (stationInfoVO == null) {
            return false;
        } else {
            submitConfiguration("saveStation", stationInfoVO);
            return true;
        }
    }

    @Override
    public boolean updateStation(String stationId, ArrayList<TechnicianPO> selectedTechnicianList, String charge, String pic_1, String pic_2, List<StationConfigureBean.StationAllTypeVO> selectedList) {
        JSONObject stationInfoVO = makeStationInfo(stationId, selectedTechnicianList, charge, pic_1, pic_2, selectedList);
        if (stationInfoVO == null) {
            return false;
        } else {
            // Same flow as saveStation, but the existing station id goes inside stationAppVO and
            // the updateStation endpoint is used.
            submitConfiguration("updateStation", stationInfoVO);
            return true;
        }
    }

    /**
     * 上传图片
     */
    @Override
    public void uploadFile(final int type, String path) {
        // An empty path and a missing file both end in the same toast, and no request is made.
        if (OdyUtil.isEmpty(path)) {
            OdyUtil.showToast(ServiceProviderApplication.getContext().getString(R.string.file_not_exit));
        } else {
            RequestParams params = new RequestParams();
            File file = new File(path);
            if (OdyUtil.isEmpty(path) || !file.exists()) {
                OdyUtil.showToast(ServiceProviderApplication.getContext().getString(R.string.file_not_exit));
            } else {
                try {
                    params.put("file", file);
                    // Posts the file as form data. No progress dialog is shown for uploads.
                    ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("putObjectWithForm"), params, BaseRequestBean.class, new RequestBackListener() {

                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            // The raw response string is used here instead of the parsed bean.
                            // type is passed through unchanged so the view can tell which upload
                            // the path belongs to.
                            dealWith(type, data);
                        }

                        @Override
                        public void onError(String msg) {
                            super.onError(msg);
                            OdyUtil.showToast("上传工位照失败");
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Extracts data.filePath from the upload response and passes it to the view with the original
     * type. An empty filePath stops here without calling the view. When the response has no data
     * object, setPics is still called, with a null path. Malformed JSON is only logged.
     */
    private void dealWith(int type, String data) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject dataJson = jsonObject.optJSONObject("data");
            String filePath = null;
            if (dataJson != null) {
                filePath = dataJson.optString("filePath");
                if (OdyUtil.isEmpty(filePath)) return;
            }
            stationConfigView.setPics(type, filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void queryStationById(String id, final String auditStatus) {

        RequestParams params = new RequestParams();
        params.put("id", id);
        // The audit status is sent only when given, so a null value queries without it.
        if (auditStatus != null)
            params.put("auditStatus", auditStatus);

        // StationConfigureBean is the declared response class, which is why onSuccess can cast the
        // data to it.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("queryStationById"), params, StationConfigureBean.class, new RequestBackListener() {

            @Override
            public void onStart() {
                super.onStart();
                stationConfigView.showRequestDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                stationConfigView.setStationConfigureBean((StationConfigureBean) data);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                // Unlike submitConfiguration, failures here go to view methods rather than toasts.
                stationConfigView.noNet();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                stationConfigView.serverError();
            }

            @Override
            public void finish() {
                super.finish();
                stationConfigView.hideRequestDialog();
            }
        });
    }

    @Override
    public void queryStationTechnician() {

        RequestParams params = new RequestParams();

        // Runs with no parameters and no dialog. Only success reaches the view; errors go no
        // further than the base listener.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("queryStationTechnician"), params, StationTechnicianBean.class, new RequestBackListener() {

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                stationConfigView.setTechnicians((StationTechnicianBean) data);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });

    }
}
