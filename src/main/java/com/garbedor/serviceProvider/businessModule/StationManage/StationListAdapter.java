/*
 * Adapts a list of StationPO rows for the station list view: setDatas replaces the rows and
 * addData appends a later page. setDatas keeps the passed list object itself, so addData, clear
 * and removeData then change that caller's list. getView reuses rows through a tagged ViewHolder
 * and fills in the photo, station number, charge and an audit-status label.
 */
package com.garbedor.serviceProvider.businessModule.StationManage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbedor.library.widget.CircleImageView;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工位列表适配器
 *
 */
public class StationListAdapter extends BaseAdapter {
    /**
     * setDatas substitutes an empty list for null, so through this class's methods the field stays
     * non-null.
     */
    public List<StationListBean.StationPO> allDatas = new ArrayList<StationListBean.StationPO>();
    private Context mContext;

    public StationListAdapter() {
    }

    public StationListAdapter(Context context) {
        mContext = context;
    }

    public void addData(List<StationListBean.StationPO> list) {
        if (allDatas != null) {
            allDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setDatas(List<StationListBean.StationPO> list) {
        if (list != null) {
            allDatas = list;
        } else {
            allDatas = new ArrayList<StationListBean.StationPO>();
        }
        notifyDataSetChanged();
    }

    public List<StationListBean.StationPO> getDatas() {
        return this.allDatas;
    }

    public void clear() {
        if (allDatas != null) {
            allDatas.clear();
        }
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // Positions at or beyond the size are ignored, but observers are still notified.
        if (allDatas != null && allDatas.size() > position) {
            allDatas.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return allDatas == null ? 0 : allDatas.size();
    }

    @Override
    public StationListBean.StationPO getItem(int arg0) {
        return allDatas.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row position doubles as its id.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StationListBean.StationPO item = (allDatas == null) ? null
                : (StationListBean.StationPO) allDatas.get(position);
        ViewHolder viewHolder = null;
        // A row is built only for a non-null item; for a null entry the incoming convertView is
        // returned as it is.
        if (item != null) {
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Keeping the child views in the row's tag means each recycled row skips the
                // findViewById calls.
                convertView = LayoutInflater.from(
                        parent.getContext()).inflate(
                        R.layout.item_station_list, null);
                viewHolder.v_divider=convertView.findViewById(R.id.v_divider);
                viewHolder.iv_station_head = (CircleImageView) convertView
                        .findViewById(R.id.iv_station_head);
                viewHolder.tv_station_id = (TextView) convertView.findViewById(R.id.tv_station_id);
                viewHolder.tv_station_fee_title = (TextView) convertView.findViewById(R.id.tv_station_fee_title);
                viewHolder.tv_station_fee = (TextView) convertView.findViewById(R.id.tv_station_fee);
                viewHolder.tv_station_state= (TextView) convertView.findViewById(R.id.tv_station_state);
                viewHolder.iv_station_next = (ImageView) convertView.findViewById(R.id.iv_station_next);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The divider is hidden on the first row only; recycled views need the explicit
            // VISIBLE branch as well.
            if(position==0){
                viewHolder.v_divider.setVisibility(View.GONE);
            }else{
                viewHolder.v_divider.setVisibility(View.VISIBLE);
            }

            // The image link is derived from item.url for the photo view, then displayed with
            // con_photo_default as the default image.
            String imgLink = ImageLoaderFactory.getQiNiuURL(
                        item.url, viewHolder.iv_station_head,
                        ImageLoaderFactory.TYPE_QINIU_BASE_WIDTH, ImageLoaderFactory.DEFAULT_LENGTH_100);

            ImageLoaderFactory.display(imgLink, viewHolder.iv_station_head,
                    ImageLoaderFactory.getDefaultImageOptions(R.drawable.con_photo_default));

            viewHolder.tv_station_id.setText(item.stationNo);
            viewHolder.tv_station_fee.setText(StringUtils.string2ZeroFill(item.charge));
            // Audit status 0 shows as under review and 2 as rejected; any other value shows as
            // approved. ANDing with 0xffffffff leaves each color value unchanged.
            if (item.auditStatus == 0) {//审核中
                viewHolder.tv_station_state.setText("审核中");
                viewHolder.tv_station_state.setTextColor(0xffffffff & 0xff5da2ea);
            } else if (item.auditStatus == 2) {//审核拒绝
                viewHolder.tv_station_state.setText("审核拒绝");
                viewHolder.tv_station_state.setTextColor(0xffffffff & 0xffe93b3d);
            } else {//审核通过
                viewHolder.tv_station_state.setText("审核通过");
                viewHolder.tv_station_state.setTextColor(0xffffffff & 0xff56ba22);
            }

        }
        return convertView;
    }

    /**
     * Holds one row's child views, stored as that row's tag.
     */
    public class ViewHolder {
        private   View v_divider;
        private CircleImageView iv_station_head;
        private TextView tv_station_id;
        private TextView tv_station_fee_title;
        private TextView tv_station_fee;
        private TextView tv_station_state;
        private ImageView iv_station_next;
    }
}
