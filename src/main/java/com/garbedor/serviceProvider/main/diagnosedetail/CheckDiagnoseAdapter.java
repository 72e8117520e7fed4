/*
 * Fills the diagnosis item list. Each row shows a 1-based number, the item name, a result text
 * looked up from resultType, and an optional remark. It uses the view holder pattern, so recycled
 * rows must have every field reset on each call.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbedor.library.base.OdyBaseAdapter;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.main.diagnose.DiagnoseBean;
import com.garbedor.util.OdyUtil;

import java.util.HashMap;
import java.util.List;

public class CheckDiagnoseAdapter extends OdyBaseAdapter<DiagnoseBean.DataEntity.ItemsEntity> {
    private Context mContext;
    public CheckDiagnoseAdapter(Context context, List<DiagnoseBean.DataEntity.ItemsEntity> data){
        mContext = context;
        // Stores the list in the inherited allData field, which getView reads by position.
        allData = data;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when there is none to recycle, and its holder is kept in the
        // view tag for later calls.
        if (view==null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_checkdiagnose_list,null);
            holder.tv_checkdiagnose_itemid = (TextView) view.findViewById(R.id.tv_checkdiagnose_itemid);
            holder.tv_checkdiagnose_itemname = (TextView) view.findViewById(R.id.tv_checkdiagnose_itemname);
            holder.tv_checkdiagnose_result = (TextView) view.findViewById(R.id.tv_checkdiagnose_result);
            holder.tv_checkdiagnose_remark = (TextView) view.findViewById(R.id.tv_checkdiagnose_remark);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        DiagnoseBean.DataEntity.ItemsEntity bean = allData.get(i);
        // Integer addition happens before joining the string, so position 0 shows "1.".
        holder.tv_checkdiagnose_itemid.setText(i + 1 + ".");
        holder.tv_checkdiagnose_itemname.setText(bean.itemName);
        // resultType 10 shows the ok text and 11 shows the replace text; any other value finds no
        // entry and passes null, which TextView shows as empty.
        holder.tv_checkdiagnose_result.setText(getResult().get(bean.resultType));
        if (!OdyUtil.isEmpty(bean.remark)){
            holder.tv_checkdiagnose_remark.setVisibility(View.VISIBLE);
            holder.tv_checkdiagnose_remark.setText(mContext.getResources().getString(R.string.remark_title)+bean.remark);
        }else {
            // A recycled row may still show an earlier remark, so it is always hidden here.
            // INVISIBLE keeps the row height the same.
            holder.tv_checkdiagnose_remark.setVisibility(View.INVISIBLE);
        }
        return view;
    }
    /**
     * A new map is built for every row from the string resources.
     */
    private HashMap<Integer,String> getResult(){
        HashMap<Integer,String> resultMap = new HashMap<Integer, String>();
        resultMap.put(10,mContext.getResources().getString(R.string.result_ok));
        resultMap.put(11,mContext.getResources().getString(R.string.result_replace));
        return resultMap;
    }
    public class ViewHolder{
        TextView tv_checkdiagnose_itemid;
        TextView tv_checkdiagnose_itemname;
        TextView tv_checkdiagnose_result;
        TextView tv_checkdiagnose_remark;
    }
}
