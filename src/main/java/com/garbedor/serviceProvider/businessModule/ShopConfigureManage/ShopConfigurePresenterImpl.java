/*
 * Runs the shop configuration requests (query, save, update and two image uploads) through
 * ODYHttpClient and reports their outcomes to the ShopConfigureView given at construction. Each
 * request builds RequestParams, posts to a URL resolved by ServiceProviderApplication.getUrl and
 * casts the response to the bean class it handed to post. The one piece of shared state is
 * pictureBeanList: a successful head-picture upload appends an entry to it, and the next save or
 * update appends the caller's pictures after it, serializes the lot and then empties it. For the
 * head picture to go out with a save or update, its upload must therefore succeed before that
 * call.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage;

import android.util.Log;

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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopConfigurePresenterImpl implements ShopConfigurePresenter {
    /**
     * View that the request callbacks report to; set only by the constructor.
     */
    private ShopConfigureView shopConfigureView;

    /**
     * Pictures waiting to be sent: filled by upLoadHeadPicture, merged with the caller's list and
     * then cleared by getJsonObject on every save or update.
     */
    private List<ShopConfigurePictureBean> pictureBeanList;

    public ShopConfigurePresenterImpl(ShopConfigureView shopConfigureView) {
        this.shopConfigureView = shopConfigureView;
        pictureBeanList=new ArrayList<>();
    }

    @Override
    public void getShopDetail() {
        RequestParams params=new RequestParams();
        // The query sends mustComplete=1 as its only parameter.
        params.put("mustComplete",1);
        String url= ServiceProviderApplication.getUrl("queryShop");
        // The response is parsed as ShopConfigureBean and only its data part reaches the view.
        ODYHttpClient.getInstance().post(url,params,ShopConfigureBean.class,new RequestBackListener(){
            @Override
            public void onStart() {
                super.onStart();
                shopConfigureView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                ShopConfigureBean bean= (ShopConfigureBean) data;
                // Success does not hide the dialog here; that is left to finish.
                shopConfigureView.getShopConfigureDetail(bean.data);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The error paths hide the dialog themselves as well as in finish, so it is
                // dismissed whichever of these callbacks the listener ends on.
                shopConfigureView.hideProgressDialog();
                shopConfigureView.serverErrorView();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                shopConfigureView.hideProgressDialog();
                shopConfigureView.onNetworkErrorView();
            }

            @Override
            public void finish() {
                super.finish();
                shopConfigureView.hideProgressDialog();
            }
        });
    }

    @Override
    public void submitShopInfo(ShopConfigureDetailBean detailBean,List<ShopConfigurePictureBean> beanList) {
        RequestParams params=new RequestParams();
        //商铺类型设置为个体商铺
        detailBean.shopType = "1";
        // The shopType set above is written into the caller's own bean, so it stays set after this
        // call; getJsonObject then serializes it together with any queued pictures.
        params.put("shopVO",getJsonObject(detailBean,beanList));
        String url=ServiceProviderApplication.getUrl("saveShop");
        // Save and update share ShopConfigureSubmitBean and the same view callbacks, so the view
        // cannot tell from the callback alone which request finished.
        ODYHttpClient.getInstance().post(url,params, ShopConfigureSubmitBean.class,new RequestBackListener(){
            @Override
            public void onStart() {
                super.onStart();
                shopConfigureView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                ShopConfigureSubmitBean bean= (ShopConfigureSubmitBean) data;
                shopConfigureView.submitSuccessful(bean);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                shopConfigureView.hideProgressDialog();
                // Submit failures go to toast methods rather than the error views that
                // getShopDetail uses.
                shopConfigureView.sumbitFailOfServerErrorToast();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                shopConfigureView.hideProgressDialog();
                shopConfigureView.sumbitFailOfNetworkErrorToast();
            }

            @Override
            public void finish() {
                super.finish();
                shopConfigureView.hideProgressDialog();
            }
        });
    }

    @Override
    public void updateShopInfo(ShopConfigureDetailBean detailBean, List<ShopConfigurePictureBean> beanList) {
        RequestParams params=new RequestParams();
        // Unlike submitShopInfo, shopType is sent as the caller left it.
        params.put("shopVO",getJsonObject(detailBean,beanList));
        String url=ServiceProviderApplication.getUrl("updateShop");
        ODYHttpClient.getInstance().post(url,params, ShopConfigureSubmitBean.class,new RequestBackListener(){
            @Override
            public void onStart() {
                super.onStart();
                shopConfigureView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                ShopConfigureSubmitBean bean= (ShopConfigureSubmitBean) data;
                shopConfigureView.submitSuccessful(bean);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                shopConfigureView.hideProgressDialog();
                shopConfigureView.sumbitFailOfServerErrorToast();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                shopConfigureView.hideProgressDialog();
                shopConfigureView.sumbitFailOfNetworkErrorToast();
            }

            @Override
            public void finish() {
                super.finish();
                shopConfigureView.hideProgressDialog();
            }
        });
    }

    @Override
    public void upLoadHeadPicture(int type, String path) {
        RequestParams params=new RequestParams();
        File file=new File(path);
        // An empty path or missing file shows the file_not_exit message and nothing is posted.
        if(OdyUtil.isEmpty(path)||!file.exists()){
            shopConfigureView.showMessage(ServiceProviderApplication.getContext().getString(R.string.file_not_exit));
            return;
        }
        try {
            // RequestParams.put with a File can throw if the file cannot be opened; the catch
            // below only prints the trace, and the view gets no callback.
            params.put("file",file);
            // No onStart or finish override here, so uploads show no progress dialog.
            ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("putObjectWithForm"), params, HeadPictureBean.class, new RequestBackListener() {
                @Override
                public void onSuccess(BaseRequestBean data) {
                    super.onSuccess(data);
                    HeadPictureBean bean= (HeadPictureBean) data;
                    ShopConfigurePictureBean pictureBean=new ShopConfigurePictureBean();
                    // The entry is queued as type 0 with a fixed name and the server's filePath as
                    // url; it stays in pictureBeanList until the next save or update.
                    pictureBean.name="门头照";
                    pictureBean.url=bean.data.filePath;
                    pictureBean.type=0;
                    pictureBeanList.add(pictureBean);
                    // This no-argument view method is the head-picture success hook, separate from
                    // the presenter's multi-file method of the same name.
                    shopConfigureView.upLoadShowPictures();
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    // Nothing is queued on failure, so a later save goes out without a head
                    // picture unless the caller's list carries one.
                    shopConfigureView.showMessage("门头照上传失败！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void upLoadShowPictures(List<String> filePathList) {
        RequestParams params=new RequestParams();
        // Only the valid paths are collected, so the array holds no empty slots.
        List<File> fileList = new ArrayList<>();
        // Each bad path shows its own message and is skipped; with three paths of which one is
        // missing, one message is shown and two files are posted.
        for(int i=0;i<filePathList.size();i++){
            String path = filePathList.get(i);
            File file = new File(path);
            if(OdyUtil.isEmpty(path)||!file.exists()){
                shopConfigureView.showMessage(ServiceProviderApplication.getContext().getString(R.string.file_not_exit));
                continue;
            }
            fileList.add(file);
        }
        // If no path is valid the array is empty and the request is still posted.
        File[] files = fileList.toArray(new File[fileList.size()]);

        try {
            // All files are sent under the single key file.
            params.put("file",files);
            ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("putListObjectWithForm"), params, MultiPictureBean.class, new RequestBackListener() {
                @Override
                public void onSuccess(BaseRequestBean data) {
                    super.onSuccess(data);
                    MultiPictureBean bean= (MultiPictureBean) data;
                    // The whole response goes to the view and nothing is added to pictureBeanList,
                    // so these pictures reach a save only through the caller's list.
                    shopConfigureView.upLoadShowPicturesSuccess(bean);
                }

                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    // The error text from the request layer is shown unchanged.
                    shopConfigureView.showMessage(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将数据转换成JSONOjbect
     * @param detailBean 详情信息
     * @param beanList 图片列表信息
     * @return string
     */
    private String getJsonObject(ShopConfigureDetailBean detailBean,List<ShopConfigurePictureBean> beanList){

        // Created outside the try so the fallback return still has an object; after a
        // JSONException it returns whatever keys were added, for example {} if the detail bean
        // failed to parse.
        JSONObject jsonObject=new JSONObject();
        try {

            Gson gson=new Gson();

            // Gson text is parsed back into a JSONObject so shopAppVO nests as an object rather
            // than as a quoted string.
            JSONObject object=new JSONObject(gson.toJson(detailBean));
            jsonObject.put("shopAppVO",object);
            JSONArray jsonArray=new JSONArray();

           // Caller pictures are appended after any queued head picture, so the head picture comes
           // first in shopPictureVOs; a null or empty list leaves the queue as it is.
           if(beanList!=null&&beanList.size()>0){
               pictureBeanList.addAll(beanList);
           }

            for(int i=0;i<pictureBeanList.size();i++){
                // Null entries are left out of the array instead of being sent.
                if(pictureBeanList.get(i)==null){
                    continue;
                }
                JSONObject obj=new JSONObject(gson.toJson(pictureBeanList.get(i)));

                jsonArray.put(obj);
            }


            jsonObject.put("shopPictureVOs",jsonArray);
            // Logs the complete request body at verbose level.
            Log.v("shopAppVO:", jsonObject.toString());
            // The string is built before finally runs, so clearing the queue does not change what
            // is returned.
            return jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // The queue is emptied whether or not serialization failed, so a queued head picture
            // is sent with at most one save or update.
            pictureBeanList.clear();
        }
        return jsonObject.toString();
    }
}
