/*
 * Fills one pager page with a check box per label and keeps a single selection across all pages
 * and both types through the static fields Common.selectedLableId and Common.paymentsType.
 * Checking a box stores its label id and this adapter's moneyType there; unchecking the stored box
 * resets both to -1; either change calls notifyDataSetChanged to redraw this page. On each draw a
 * box is checked only when both the stored id and the stored type match its label and this
 * adapter.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsRecords;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.common.Common;

import java.util.HashMap;
import java.util.List;

/**
 * 收支登记点选项填充器
 */
public class PaymentsRecordsGridViewAdapter extends BaseAdapter {
    private HashMap<String, Boolean> itemState = new HashMap<>();
    private HashMap<String, Boolean> pageState = new HashMap<>();
    private int currentPage = 1;
    List<PaymentsRecordsLableBean> listgrid;
    private Context context;
    /**
     * Type, 0 for outcome or 1 for income, that the activity held when this page was built.
     */
    public int moneyType;

    public PaymentsRecordsGridViewAdapter(List<PaymentsRecordsLableBean> listgrid, Context context, int moneyType) {
        this.listgrid = listgrid;
        this.context = context;
        this.moneyType = moneyType;
    }

    public void setcurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }


    @Override
    public int getCount() {
        return listgrid.size();
    }

    @Override
    public Object getItem(int position) {
        return listgrid.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CheckBox checkBox;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payments_records, null);
            // The check box is kept as the row's tag so recycled rows skip findViewById.
            checkBox = (CheckBox) convertView.findViewById(R.id.cb_resource);
            convertView.setTag(checkBox);
        } else {
            checkBox = (CheckBox) convertView.getTag();
        }
        checkBox.setText(listgrid.get(position).name);
        // The label id must be a decimal integer string, or Integer.valueOf throws.
        final int lableId = Integer.valueOf(listgrid.get(position).id);

        // Drawing a row of the other type clears the stored type: choose a label under outcome
        // (type 0), switch to income, and the first income row drawn sets it to -1, so submitting
        // asks for a choice again.
        if(moneyType!=Common.paymentsType){
            Common.paymentsType=-1;
        }
        // The listener is replaced before setChecked below, so the state change from setChecked
        // reaches this label's listener, not that of the label a recycled row showed before.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Common.selectedLableId = lableId;
                    Common.paymentsType=moneyType;
                    Log.v("GridViewAdapte","Common.moneyType:"+moneyType);
                    notifyDataSetChanged();
                } else if (Common.selectedLableId == lableId) {
                    Common.selectedLableId = -1;
                    Common.paymentsType=-1;
                    notifyDataSetChanged();
                }
            }
        });

        // Comparing the type as well means a stored id chosen under the other type checks no box
        // here.
        if ( Common.selectedLableId==lableId && Common.paymentsType==moneyType ){
            Log.v("GridViewAdapte","Common.selectedLableId:"+Common.selectedLableId);
            Log.v("GridViewAdapte","lableId:"+lableId);
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
        return convertView;
    }

}
