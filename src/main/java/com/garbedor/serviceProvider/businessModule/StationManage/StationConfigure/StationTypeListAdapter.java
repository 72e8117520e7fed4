/*
 * Shows station service types as rows with a checked or unchecked icon. When selection is allowed,
 * a tap toggles the row's isShow flag between 1 and 0. The adapter keeps the caller's list by
 * reference and changes its items in place. Both the list passed to setData and the one returned
 * by getData therefore reflect the user's choices without any copy.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.StationConfigure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbedor.serviceProvider.R;

import java.util.ArrayList;
import java.util.List;

public class StationTypeListAdapter extends BaseAdapter {

    private boolean canSelected;
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount works before setData is called.
     */
    private List<StationConfigureBean.StationAllTypeVO> mData = new ArrayList<>();

    public StationTypeListAdapter(Context ctx, boolean canSelected) {
        this.canSelected = canSelected;
        this.inflater = LayoutInflater.from(ctx);
    }

    public void setData(List<StationConfigureBean.StationAllTypeVO> mData, boolean canSelected) {
        // A null list becomes an empty one, so the row methods never see null.
        if (mData != null)
            this.mData = mData;
        else
            this.mData = new ArrayList<>();
        this.canSelected = canSelected;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including any isShow changes made by taps.
     */
    public List<StationConfigureBean.StationAllTypeVO> getData() {
        return this.mData;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_station_type, null);
            holder.rl_root = (RelativeLayout) convertView
                    .findViewById(R.id.rl_root);
            holder.tv_type_name = (TextView) convertView
                    .findViewById(R.id.tv_type_name);
            holder.cb_type_checked = (ImageView) convertView.findViewById(R.id.cb_type_checked);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tv_type_name.setText(mData.get(position).configValue);
        // Only 1 shows the checked icon; any other value is drawn unchecked and becomes 1 on the
        // next tap.
        if (mData.get(position).isShow == 1) {
            holder.cb_type_checked.setImageResource(R.drawable.public_btn_xuanze_c);
        } else {
            holder.cb_type_checked.setImageResource(R.drawable.public_btn_xuanze_n);
        }

        if (canSelected) {
            final Holder holder1 = holder;
            // The toggle updates the model and this row's icon directly, without
            // notifyDataSetChanged. position is captured per bind, so a recycled view gets a fresh
            // listener every time it is shown.
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mData.get(position).isShow == 1) {
                        mData.get(position).isShow = 0;
                        holder1.cb_type_checked.setImageResource(R.drawable.public_btn_xuanze_n);
                    } else {
                        mData.get(position).isShow = 1;
                        holder1.cb_type_checked.setImageResource(R.drawable.public_btn_xuanze_c);
                    }
                }
            });
        } else {
            // Recycled rows may still carry a listener from an earlier bind, so it is cleared when
            // selection is off.
            holder.rl_root.setOnClickListener(null);
        }

        return convertView;
    }

    class Holder {

        private RelativeLayout rl_root;
        private TextView tv_type_name;
        private ImageView cb_type_checked;
    }
}
