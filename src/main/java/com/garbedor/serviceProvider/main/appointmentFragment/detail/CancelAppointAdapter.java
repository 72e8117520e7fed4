/*
 * Backs the cancellation reason list, showing each reason's value text and marking one row as
 * checked by position. The activity hands it the reasons through setData once they arrive and
 * moves the mark with setchecked; both calls refresh the list. Rows are recycled, each keeping its
 * ViewHolder in the view tag.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

import java.util.ArrayList;
import java.util.List;

public class CancelAppointAdapter extends BaseAdapter {
    private Context ctx;
    private List<CancelReasonBean.DataEntity.ReasonListEntity> mData;
    /**
     * -1 means no row is checked, since no position can equal it.
     */
    private int checked = -1;

    public CancelAppointAdapter(Context ctx) {
        this.ctx = ctx;
        this.mData = new ArrayList<>();
    }

    public void setData(List<CancelReasonBean.DataEntity.ReasonListEntity> mData) {
        // The given list is kept as is; a null list would make getCount throw.
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * No range check: a position outside the list just leaves every row unmarked.
     */
    public void setchecked(int p) {
        this.checked = p;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CancelReasonBean.DataEntity.ReasonListEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, the same number the activity's click listener receives.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise its stored ViewHolder
        // is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_cancel_appoint, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvReason.setText(mData.get(position).value);
        // Each bind sets one of the two images, so a recycled row never keeps an old mark.
        if (checked == position) {
            holder.ivChecked.setImageResource(R.drawable.public_btn_xuanze1_c);
        } else {
            holder.ivChecked.setImageResource(R.drawable.public_btn_xuanze_n);
        }
        holder.tvReason.setText(mData.get(position).value);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_reason)
        TextView tvReason;
        @Bind(R.id.iv_checked)
        ImageView ivChecked;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
