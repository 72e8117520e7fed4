/*
 * Shows stations as list rows. Each row shows stationNo, a busy or idle label taken from
 * stationStatus, and a filled highlight when the entry's selected field is 1. If the adapter was
 * built as changeable, tapping a row first hands that entry to the StationClickListener, then
 * marks it as the only selected entry and redraws the list. The selection is stored in the
 * entries' selected fields of the list the caller passed in, so the caller's list reflects the
 * choice.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbedor.serviceProvider.R;

import java.util.List;

public class GongWeiAdapter extends RecyclerView.Adapter<GongWeiAdapter.ViewHolder> {
    private List<ADetailBean.DataEntity.StationsEntity> mData;
    private Context ctx;
    /**
     * Position of the last tapped row, or -1 until a row is tapped.
     */
    private int checked = -1;
    private boolean isChangeable;
    /**
     * Must be set before any tap when the adapter is changeable, because the click handler calls
     * it without a check.
     */
    private StationClickListener listener;

    public GongWeiAdapter(List<ADetailBean.DataEntity.StationsEntity> mData, Context ctx, boolean changeable) {
        this.mData = mData;
        this.ctx = ctx;
        this.isChangeable = changeable;
    }

    public void setListener(StationClickListener listener) {
        this.listener = listener;
    }

    public interface StationClickListener {
        void onItemClick(ADetailBean.DataEntity.StationsEntity stationsEntity);
    }

    /**
     * Writes 1 into the entry at pos and 0 into every other entry. With three stations and pos 1,
     * the fields become 0, 1, 0. notifyDataSetChanged then rebinds all rows, so the previously
     * selected row loses its highlight.
     */
    private void setChecked(int pos) {
        checked = pos;
        for (int i = 0; i < mData.size(); i++) {
            if (i == pos) {
                mData.get(i).selected = 1;
            } else {
                mData.get(i).selected = 0;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(ctx).inflate(R.layout.item_gongwei, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_station_name.setText(mData.get(position).stationNo);
        // A stationStatus of 1 shows the busy label with a red outline. Any other value shows the
        // idle label with a green outline.
        if (mData.get(position).stationStatus == 1) {
            holder.tv_station_status.setText("忙碌");
            holder.ll_root.setBackgroundResource(R.drawable.rec_radius_red_stroke);
        } else {
            holder.tv_station_status.setText("空闲");
            holder.ll_root.setBackgroundResource(R.drawable.shape_rec_green_stroke);
        }

        // Selected rows get the filled green background, white text and the check icon. Other rows
        // keep their status outline and get grey text.
        if (mData.get(position).selected == 1) {
            holder.ll_root.setBackgroundResource(R.drawable.rec_radius_green_shape);
            holder.tv_station_name.setTextColor(ctx.getResources().getColor(R.color.white));
            holder.tv_station_status.setTextColor(ctx.getResources().getColor(R.color.white));
            holder.iv_station_icon.setVisibility(View.VISIBLE);
        } else {
            holder.tv_station_name.setTextColor(ctx.getResources().getColor(R.color.greylight));
            holder.tv_station_status.setTextColor(ctx.getResources().getColor(R.color.greylight));
            holder.iv_station_icon.setVisibility(View.GONE);
        }
        // isChangeable is fixed when the adapter is built, so either every row gets a click
        // handler or none does.
        if (isChangeable) {
            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before setChecked, so during the callback the entries
                    // still carry the previous selection.
                    listener.onItemClick(mData.get(position));
                    // position is captured at bind time. The full rebind that setChecked triggers
                    // attaches fresh handlers with current positions.
                    setChecked(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // mData must be non-null. Its size is the row count.
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_station_name;
        private TextView tv_station_status;
        private ImageView iv_station_icon;
        private LinearLayout ll_root;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_station_name = (TextView) itemView.findViewById(R.id.tv_station_name);
            // The status text view is looked up by the id tv_station.
            tv_station_status = (TextView) itemView.findViewById(R.id.tv_station);
            iv_station_icon = (ImageView) itemView.findViewById(R.id.iv_station_icon);
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }
}
