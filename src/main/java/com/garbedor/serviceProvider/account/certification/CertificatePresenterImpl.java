/*
 * Drives the certification form: it uploads each picture, validates the entered fields and posts
 * them to save or update the authentication, reporting back through CertificateView. Upload
 * results land in static fields keyed by picture type, so they are shared by all instances and
 * read later by save and update. getAuthentication should complete first, because the record it
 * stores decides whether submit saves a new entry or updates an existing one. Requests go through
 * ODYHttpClient with callbacks that show and hide a progress dialog and forward errors to the
 * view.
 */
package com.garbedor.serviceProvider.account.certification;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificatePresenterImpl implements CertificatePresenter {
    private CertificateView certificateView ;
    /** 头像 */
    public static String head ;
    /** 证件正面 */
    public static String front_card ;
    /** 证件反面 */
    public static String back_card ;
    /** 手持证件 */
    public static String man_card ;
    /** 证件照 */
    public static List<Item> certificateList = new ArrayList<>();
    /** 认证对象 */
    private AuthenticationBean.Authentication authentication ;
    public CertificatePresenterImpl(CertificateView certificateView){
        this.certificateView = certificateView ;
        // Only the certificate list is emptied here; the four static path fields keep whatever an
        // earlier instance stored.
        certificateList.clear();
    }

    @Override
    public void uploadFile(final int type, String path){
        RequestParams p = new RequestParams();
        File file = new File(path);
        // An empty path or a file that does not exist ends the call with a message and sends no
        // request.
        if(OdyUtil.isEmpty(path) || !file.exists()){
            certificateView.showMessage(ServiceProviderApplication.getContext().getString(R.string.file_not_exit));
            return ;
        }
        try {
            // If adding the file fails, the catch below only prints the stack trace and the view
            // gets no message.
            p.put("file", file);
            ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("putObjectWithForm"), p,
                    BaseRequestBean.class, new RequestBackListener() {

                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            // The type passed to uploadFile chooses which field receives the
                            // returned server path.
                            dealWith(type ,data);
                        }

                        @Override
                        public void onError(String msg) {
                            super.onError(msg);
                            dealWithError(type);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void submit(String name,String workTime ,String card ,List<String> brandIdlist,List<String> moduleIdlist) {
        // authentication is set only by a getAuthentication response that has a record, so without
        // one the form is saved as new.
        if(authentication == null)
            save(name ,workTime ,card ,brandIdlist ,moduleIdlist);
        else
            update(name ,workTime ,card ,brandIdlist,moduleIdlist);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one message: head picture,
     * name, name length, ID number, work time, then the three ID photos.
     */
    private void save(String name,String workTime ,String card,List<String> brandIdlist,List<String> moduleIdlist) {
        if(OdyUtil.isEmpty(head)){
            certificateView.showMessage(ServiceProviderApplication.getContext().getString(R.string.head_can_not_be_empty));
            return ;
        }
        if(OdyUtil.isEmpty(name)){
            certificateView.showMessage(ServiceProviderApplication.getContext().getString(R.string.name_can_not_be_empty));
            return ;
        }
        // Only save rejects names shorter than two characters; update skips this check.
        if(name.length() < 2){
            certificateView.showMessage("姓名不能少于2个字");
            return ;
        }

        String errorInfo = OdyUtil.IDCardValidate(card);
        // An empty string from IDCardValidate counts as valid, and any card text containing three
        // asterisks skips the check entirely.
        if(!card.contains("***") && !"".equals(errorInfo)) {
            certificateView.showMessage(errorInfo);
            return ;
        }


        // Strips the year and month characters and all spaces, then needs at least four characters
        // left; for example "2015年 6月" becomes "20156" and passes, while an empty work time fails.
        String s = workTime.replace("年","").replace("月","").replaceAll(" ","");
        if(s.length() < 4){
            certificateView.showMessage(ServiceProviderApplication.getContext().getString(R.string.work_time_can_not_be_empty));
            return ;
        }
        if(OdyUtil.isEmpty(front_card)){
            certificateView.showMessage("未上传正面照片");
            return ;
        }
        if(OdyUtil.isEmpty(back_card)){
            certificateView.showMessage("未上传反面照片");
            return ;
        }
        if(OdyUtil.isEmpty(man_card)){
            certificateView.showMessage("未上传手持照片");
            return ;
        }
        RequestParams p = new RequestParams();
        p.put("headPictureUrl", head);
        p.put("identityCardName", name);
        // identityType is always sent as 1 from this presenter.
        p.put("identityType", 1);
        p.put("identityCardNumber", card);
        p.put("entryTimeStr",s);
        p.put("identityCardFrontUrl", front_card);
        p.put("identityCardBackUrl", back_card);
        p.put("identityCardHoldUrl", man_card);
        // The three lists travel as one JSON string: Gson serializes the map, including each Item
        // in the certificate list, under the jsonArrayString parameter.
        Map<String ,Object> jsonArrayString = new HashMap<>();
        jsonArrayString.put("qualificationsPictures",certificateList);
        jsonArrayString.put("brandIds",brandIdlist);
        jsonArrayString.put("moduleIds",moduleIdlist);
        p.put("jsonArrayString",new Gson().toJson(jsonArrayString));

        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("saveAuthentication"), p,
                BaseRequestBean.class, new RequestBackListener() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        certificateView.showProgressDialog();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        certificateView.finishActivity();
                        certificateView.showToast("认证中,请耐心等待!");
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        certificateView.showMessage(msg);
                    }

                    @Override
                    public void finish() {
                        super.finish();
                        certificateView.hideProgressDialog();
                    }
                });
    }
    /**
     * Validates less than save: it does not enforce a two-character name or require the three ID
     * photos, and sends whatever the static path fields currently hold.
     */
    public void update(String name,String workTime ,String card,List<String> brandIdlist,List<String> moduleIdlist) {
        if(OdyUtil.isEmpty(head)){
            certificateView.showMessage(ServiceProviderApplication.getContext().getString(R.string.head_can_not_be_empty));
            return ;
        }
        if(OdyUtil.isEmpty(name)){
            certificateView.showMessage(ServiceProviderApplication.getContext().getString(R.string.name_can_not_be_empty));
            return ;
        }
        String errorInfo = OdyUtil.IDCardValidate(card);
        if(!card.contains("***") && !"".equals(errorInfo)) {
            certificateView.showMessage(errorInfo);
            return ;
        }

        String s = workTime.replace("年","").replace("月","").replaceAll(" ","");
        if(s.length() < 4){
            certificateView.showMessage(ServiceProviderApplication.getContext().getString(R.string.work_time_can_not_be_empty));
            return ;
        }
        RequestParams p = new RequestParams();
        p.put("headPictureUrl", head);
        p.put("identityCardName", name);
        p.put("identityType", 1);
        p.put("identityCardNumber", card);
        p.put("entryTimeStr",s);
        p.put("identityCardFrontUrl", front_card);
        p.put("identityCardBackUrl", back_card);
        p.put("identityCardHoldUrl", man_card);
        Map<String ,Object> jsonArrayString = new HashMap<>();
        jsonArrayString.put("qualificationsPictures",certificateList);
        jsonArrayString.put("brandIds",brandIdlist);
        jsonArrayString.put("moduleIds",moduleIdlist);
        p.put("jsonArrayString",new Gson().toJson(jsonArrayString));

        // Same parameters as save, posted to the update endpoint; on success the screen closes
        // without the waiting toast.
        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("updateAuthentication"), p,
                BaseRequestBean.class, new RequestBackListener() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        certificateView.showProgressDialog();
                    }
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        certificateView.finishActivity();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        certificateView.showMessage(msg);
                    }

                    @Override
                    public void finish() {
                        super.finish();
                        certificateView.hideProgressDialog();
                    }
                });
    }
    @Override
    public void getAuthentication(){
        // The response is parsed into AuthenticationBean, so onSuccess receives that type behind
        // its BaseRequestBean parameter.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("getAuthentication"), AuthenticationBean.class,
                new RequestBackListener() {

                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                        AuthenticationBean b = ((AuthenticationBean) data);
                        // A missing body or record leaves authentication null, which keeps submit
                        // on the save path.
                        if (b == null || b.data == null) {
                            return;
                        }
                        authentication = b.data ;
                        certificateView.initAuth(b.data);
                    }
                    @Override
                    public void onError(String msg) {
                        // Errors are not shown to the user, and authentication stays as it was.
                        super.onError(msg);
                    }
                });
    }
    /**
     * Reads data.filePath from the upload response and stores it by type: 1 front, 2 back, 3 held
     * ID photo, 4 head picture, 5 appended to the certificate list with id -1.
     */
    private void dealWith(int type, String data) {
        try {
            JSONObject json = new JSONObject(data).optJSONObject("data");
            String filePath = null;
            // When the response has no data object this check is skipped, so filePath is still
            // null when the switch stores it.
            if(json != null) {
                filePath = json.optString("filePath");
                if(OdyUtil.isEmpty(filePath)){
                    return ;
                }
            }
            switch (type) {
                case 1:
                    front_card = filePath;
                    break;
                case 2:
                    back_card = filePath;
                    break;
                case 3:
                    man_card = filePath;
                    break;
                case 4:
                    head = filePath;
                    break;
                case 5:
                    // Unlike the single pictures, certificate photos accumulate; each successful
                    // upload adds one Item.
                    Item item = new Item(-1 ,filePath);
                    certificateList.add(item);
                    break;
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; parsing fails before any field changes and the view
            // is not told.
            e.printStackTrace();
        }
    }
    /**
     * Maps the upload type to a failure message; types outside 1 to 5 show nothing.
     */
    private void dealWithError(int type) {
        switch (type) {
            case 1:
                certificateView.showMessage("上传正面身份证照片失败");
                break;
            case 2:
                certificateView.showMessage("上传反面身份证照片失败");
                break;
            case 3:
                certificateView.showMessage("上传手持身份证照片失败");
                break;
            case 4:
                certificateView.showMessage("上传头像失败");
                break;
            case 5:
                certificateView.showMessage("上传荣誉证书失败");
                break;
        }
    }
}
