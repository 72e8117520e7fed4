/*
 * Carries out HomeActivity's tab and badge work. tabSelectChanged restyles the menu's tab buttons,
 * and changeFragment swaps fragments in R.id.container using hide and show. Four methods issue
 * asynchronous GET requests through ODYHttpClient, and each success callback reports a count to
 * the HomeView given at construction, falling back to 0 when the parsed response lacks one. Error
 * callbacks report nothing, so a badge keeps its previous state. USER_TYPE read from
 * ServiceProviderApplication selects the URL or parameters for merchant users.
 */
package com.garbedor.serviceProvider.main;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.main.appointmentFragment.AppointCountBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenterImpl implements HomePresenter {

    private HomeView homeView;
    //normal图标
    private int[] NORMAL_DRAWABLE_ID = {R.drawable.public_btn_stores_n,R.drawable.public_btn_gongdan_n,
            R.drawable.public_btn_yuyue_n, R.drawable.public_btn_wo_n};
    //tab选择图标
    private int[] CHECKED_DRAWABLE_ID = {R.drawable.public_btn_stores_s,R.drawable.public_btn_gongdan_c,
            R.drawable.public_btn_yuyue_c,R.drawable.public_btn_wo_c};

    public HomePresenterImpl(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void tabSelectChanged(Activity activity,int selectedId) {
        // The menu is looked up from the decor view on each call. It must hold RelativeLayout
        // children with a TextView at index 0 and, at index 1, either an ImageView or a ViewGroup
        // whose first child is the ImageView.
        LinearLayout menu = (LinearLayout) activity.getWindow().getDecorView().findViewById(R.id.menu);
        // Child i takes icon i from both drawable arrays, so the menu's child order must match the
        // arrays and the menu may hold at most four children. The child whose id equals selectedId
        // gets the checked icon and color; every other child, or all of them if none matches, gets
        // the normal ones.
        for (int i =0 ;i<menu.getChildCount();i++){
            RelativeLayout parent = (RelativeLayout) menu.getChildAt(i);
            View v = parent.getChildAt(1);
            ImageView img;
            if(v instanceof  ImageView){
                img = (ImageView) v;
            }else {
                img = (ImageView) ((ViewGroup) v).getChildAt(0);
            }
            TextView txt = (TextView) parent.getChildAt(0);
            if(selectedId == parent.getId()){
                img.setImageResource(CHECKED_DRAWABLE_ID[i]);
                int colorChecked = activity.getResources().getColor(R.color.menu_checked);
                txt.setTextColor(colorChecked);
            }else {
                img.setImageResource(NORMAL_DRAWABLE_ID[i]);
                int colorNormal = activity.getResources().getColor(R.color.menu_normal);
                txt.setTextColor(colorNormal);
            }
        }
    }

    /**
     * fragment切换，当新的fragment之前已经被添加，切直接show，添加的则是add操作
     * @param fragmentManager
     * @param fragment
     */
    @Override
    public void changeFragment(FragmentManager fragmentManager ,Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // If the target is already shown, the method returns before committing, so the hides
        // queued so far are dropped and nothing changes. Otherwise every fragment, the target
        // included, is hidden; a hidden target is then shown again, since the transaction applies
        // the hide before the show.
        for(Fragment f :fragmentManager.getFragments()){
            if(f.equals(fragment) && !f.isHidden()){
                return;
            }
            ft.hide(f);
        }
        // Fragments not yet added go into R.id.container. commit is asynchronous, so the change
        // appears on a later main-loop pass.
        if(fragment.isAdded()){
            ft.show(fragment).commit();
        }else{
            ft.add(R.id.container,fragment).commit();
        }
    }

    @Override
    public void appointNum() {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // The request body is {"statusList":[1]}, sent as the jsonArrayString parameter.
            jsonArray.put(1);
            jsonObject.putOpt("statusList",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("jsonArrayString",jsonObject.toString());

        //获取待预约单数量

        String url = ServiceProviderApplication.getUrl("appointNum");
        int userType = ServiceProviderApplication.getValueByKey("USER_TYPE", 8);
        // Merchant users (USER_TYPE 2) query a different URL with the same body.
        if(userType==2){// 普服商家
            url = ServiceProviderApplication.getUrl("merchantappointCount");
        }



        ODYHttpClient.getInstance().get(url,params, AppointCountBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                AppointCountBean bean = (AppointCountBean) data;
                // The count of the first statusList entry is used; missing data or an empty list
                // reports 0.
                if(bean.data!=null&&bean.data.statusList!=null&&bean.data.statusList.size()>0){
                    homeView.appointNum(bean.data.statusList.get(0).count);
                }else{
                    homeView.appointNum(0);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }

    @Override
    public void messageNum() {
        RequestParams params = new RequestParams();

        // appType is 3 for USER_TYPE 2 and 1 otherwise.
        params.put("version", 26);
        if(ServiceProviderApplication.getValueByKey("USER_TYPE", 8)==2){
            params.put("appType", 3); //商家
        }else{
            params.put("appType", 1);
        }

        //获取消息数量
        ODYHttpClient.getInstance().get(
                ServiceProviderApplication.getUrl("messageCount"),
                params, BaseRequestBean.class,
                new RequestBackListener() {
                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The count is read from the raw string at data.count. Any exception,
                        // including a missing key or non-JSON text, reports 0.
                        try {
                            JSONObject jb = new JSONObject(data);

                            int count = jb.getJSONObject("data").getInt("count");
                            homeView.messageNum(count);
                        }catch (Exception e){
                            homeView.messageNum(0);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                    }
                });
    }

    @Override
    public void workOrderCount(int status) {
        RequestParams params = new RequestParams();
        // HomeActivity passes 13 here for USER_TYPE 8.
        params.put("status",status);
        //获取工单数量
        ODYHttpClient.getInstance().get(
                ServiceProviderApplication.getUrl("workOrderCount"),
                params,BaseRequestBean.class, new RequestBackListener() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Only JSONException is caught here, which covers a missing data or count
                        // key and reports 0.
                        try {
                            JSONObject jb = new JSONObject(data);

                            int count = jb.getJSONObject("data").getInt("count");
                            homeView.workOrderNum(count);
                        } catch (JSONException e) {
                            homeView.workOrderNum(0);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                });
    }

    @Override
    public void workMerchantOrderCount() {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // put(0, 13) sets index 0 of the empty array, giving {"statusList":[13]}, the same
            // status HomeActivity passes to workOrderCount.
            jsonArray.put(0,13);
            jsonObject.putOpt("statusList",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("jsonArrayString",jsonObject.toString());

        //获取商家工单数量

        String url = ServiceProviderApplication.getUrl("merchantworkCount");
        ODYHttpClient.getInstance().get(url,params, AppointCountBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                AppointCountBean bean = (AppointCountBean) data;
                // The result feeds workOrderNum, the badge that workOrderCount also drives: the
                // first entry's count, or 0 when data is missing or the list is empty.
                if(bean.data!=null&&bean.data.statusList!=null&&bean.data.statusList.size()>=1){
                    int count = bean.data.statusList.get(0).count;
                    homeView.workOrderNum(count);
                }else{
                    homeView.workOrderNum(0);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }
}
