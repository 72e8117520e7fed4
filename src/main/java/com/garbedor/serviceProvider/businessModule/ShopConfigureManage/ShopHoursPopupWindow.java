/*
 * Bottom popup where the user picks shop opening and closing times from two wheels of half-hour
 * slots, with a fixed label wheel between them. The constructor builds the slot list, turns the
 * stored shopStartTime and shopEndTime into wheel indexes, saves those under keys prefixed with
 * the current user's phone number and reads them back to position the wheels. Tapping OK passes
 * the chosen slot strings to the ShopTime callback registered through setShopTime, saves the
 * indexes again and closes the window. Scrolling either time wheel disables OK until it stops, and
 * a tap above the panel dismisses the popup.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.businessModule.ShopConfigureManage.ShowAddressPopView.ShowAddressPopView;
import com.garbedor.serviceProvider.main.shopFragment.AddressBean;
import com.garbedor.ui.ganged.adapters.ArrayWheelAdapter;
import com.garbedor.ui.ganged.widget.OnWheelScrollListener;
import com.garbedor.ui.ganged.widget.WheelView;
import com.garbedor.util.OdyUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopHoursPopupWindow extends PopupWindow implements OnWheelScrollListener, ShowAddressPopView {

    /**
     * Root of the inflated layout; it also carries the outside-tap listener.
     */
    private View mMenuView;
    private TextView TxtCancel;
    private TextView TxtOk;
    private WheelView mViewStartTime;
    private WheelView mViewBetween;
    private WheelView mViewEndTime;

    private ArrayWheelAdapter startTimeAdapter;
    private ArrayWheelAdapter endTimeAdapter;
    private ArrayWheelAdapter betweenAdapter;

    /**
     * 49 slot strings, where index i means hour i/2 and minute 30 when i is odd; both time wheels
     * and the index lookups rely on this order.
     */
    private List<String> shopTimeList;

    /**
     * Null until setShopTime is called; while null, the OK button neither reports nor dismisses.
     */
    private ShopTime shopTimeCallBack;
    int startTimeItem = -1;
    int endTimeItem = -1;

    /**
     * Returned by getContext for ShowAddressPopView.
     */
    private Context context;

    public ShopHoursPopupWindow(final Context context) {
        super(context);
        this.context = context;
        // Prefix for the saved wheel-index keys, so positions are stored per phone number.
        String currentUser = ServiceProviderApplication.getValueByKey("phoneNumber","");
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.shop_hours_popup, null);
        this.TxtCancel = (TextView) mMenuView.findViewById(R.id.TxtCancel);
        this.TxtOk = (TextView) mMenuView.findViewById(R.id.TxtOk);

        this.mViewStartTime = (WheelView) mMenuView.findViewById(R.id.start_time);
        this.mViewBetween = (WheelView) mMenuView.findViewById(R.id.between);
        this.mViewEndTime = (WheelView) mMenuView.findViewById(R.id.end_time);

        // Only the two time wheels toggle OK; the label wheel has a single item and never scrolls
        // to a new value.
        mViewStartTime.addScrollingListener(this);
        mViewEndTime.addScrollingListener(this);

        mViewStartTime.setVisibleItems(7);
        mViewBetween.setVisibleItems(7);
        mViewEndTime.setVisibleItems(7);

        TxtCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        TxtOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //调用接口，
                if (shopTimeCallBack != null) {
                    // Wheel indexes map straight into shopTimeList because both adapters were
                    // built from it; for example indexes 18 and 44 give 09:00 and 22:00.
                    String beginTime = shopTimeList.get(mViewStartTime.getCurrentItem());
                    String endTime = shopTimeList.get(mViewEndTime.getCurrentItem());
                    shopTimeCallBack.setShopTime(beginTime, endTime);
                    // These saves run only when a callback is set, since the whole block is
                    // guarded by it.
                    ServiceProviderApplication.putValueByKey(currentUser + "mViewStartTime",mViewStartTime.getCurrentItem());
                    ServiceProviderApplication.putValueByKey(currentUser + "mViewEndTime",mViewEndTime.getCurrentItem());
                    dismiss();
                }

            }
        });

        //获取显示列表
        this.shopTimeList = getShopTimeList();
        // The stored times are looked up in shopTimeList, which must already be built; a missing
        // or unmatched value maps to index 0, which is 00:00.
        String startTime = ServiceProviderApplication.getValueByKey("shopStartTime","");
		String endTime = ServiceProviderApplication.getValueByKey("shopEndTime","");

        // These writes replace any index saved by an earlier OK, so the wheels open at the stored
        // shop times rather than at the last OK selection.
        ServiceProviderApplication.putValueByKey(currentUser + "mViewStartTime",getTimeItem(startTime));
        ServiceProviderApplication.putValueByKey(currentUser + "mViewEndTime",getTimeItem(endTime));

        // Both time adapters are given a new array of the same list, so wheel positions and list
        // indexes line up.
        this.startTimeAdapter = new ArrayWheelAdapter<>(context,shopTimeList.toArray(new Object[shopTimeList.size()]));
        mViewStartTime.setViewAdapter(startTimeAdapter);
        // The position comes from the index written just above.
        mViewStartTime.setCurrentItem(ServiceProviderApplication.getValueByKey(currentUser + "mViewStartTime",0));

        // The middle wheel holds one fixed label and stays on item 0.
        String itemList[]={"\u81f3"};
        this.betweenAdapter=new ArrayWheelAdapter(context,itemList);
        mViewBetween.setViewAdapter(betweenAdapter);
        mViewBetween.setCurrentItem(0);

        this.endTimeAdapter = new ArrayWheelAdapter<>(context,shopTimeList.toArray(new Object[shopTimeList.size()]));
        mViewEndTime.setViewAdapter(endTimeAdapter);
        mViewEndTime.setCurrentItem(ServiceProviderApplication.getValueByKey(currentUser + "mViewEndTime",0));

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x4d000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Top of pop_layout inside mMenuView; a release above it counts as a tap outside
                // the panel.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Only the release position decides, so a press above the panel that ends inside
                // it keeps the popup open.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view.
                return true;
            }
        });

    }

    @Override
    public void updateProvinces(AddressBean addressBean) {

    }

    @Override
    public void updateCities(AddressBean addressBean) {

    }

    @Override
    public void updateRegions(AddressBean addressBean) {

    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Re-enabled as soon as any watched wheel stops.
        TxtOk.setClickable(true);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        // This keeps OK from reading an item while a wheel is still moving.
        TxtOk.setClickable(false); // 在滚动中，是“完成”按钮不可点击
    }

    /**
     * Builds 49 entries: HH:00 and HH:30 for each hour 0 to 23, then a single 24:00; hours below
     * 10 get a leading zero, so 9 gives 09:00 and 09:30.
     */
    private List<String> getShopTimeList() {
        List<String> shopTimeList = new ArrayList<>();
        for (int i = 0; i <= 24; i++) {
            if (i < 10) {
                String hours = "0" + i + ":00";
                String halfHours = "0" + i + ":30";
                shopTimeList.add(hours);
                shopTimeList.add(halfHours);
            } else if (i == 24) {
                String hours = i + ":00";
                shopTimeList.add(hours);
            } else {
                String hours = i + ":00";
                String halfHours = i + ":30";
                shopTimeList.add(hours);
                shopTimeList.add(halfHours);
            }
        }
        return shopTimeList;
    }


    /**
     * Registers the receiver of OK selections, replacing any earlier one.
     */
    public void setShopTime(ShopTime shopTimeCallBack) {
        this.shopTimeCallBack = shopTimeCallBack;
    }

    /**
     * Receives the begin and end slot strings exactly as listed, such as 08:30 and 20:00.
     */
    public interface ShopTime {
        void setShopTime(String beginTime, String endTime);
    }

    /**
     * Linear search for an exact string match, returning the first matching index, or 0 when
     * isEmpty holds or nothing matches, such as 8:30 written without the leading zero.
     */
    private int getTimeItem(String time) {
        int item=0;
        if (!OdyUtil.isEmpty(time)) {

            for (int i = 0; i < shopTimeList.size(); i++) {
                if (time.equals(shopTimeList.get(i))) {
                    item=i;
                    break;
                }
            }
        }
        return item;
    }
}
