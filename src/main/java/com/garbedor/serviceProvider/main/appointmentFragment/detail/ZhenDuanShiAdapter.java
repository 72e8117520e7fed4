/*
 * Shows technicians as avatar-and-name items. The selected entry gets a coloured border on its
 * rounded avatar and a visible check mark. With changeable set, tapping an item passes its entry
 * to OnItemClickListener and then makes it the single selected entry. setChecked is public, so a
 * caller can also set the selection directly, for example before the list is first shown.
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

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.util.OdyUtil;

import java.util.List;

public class ZhenDuanShiAdapter extends RecyclerView.Adapter<ZhenDuanShiAdapter.ViewHolder> {
    private Context ctx;
    private int checked = -1;
    private List<ADetailBean.DataEntity.TechniciansEntity> mData;
    private OnItemClickListener listener;

    private boolean isChangeable;

    public ZhenDuanShiAdapter(List<ADetailBean.DataEntity.TechniciansEntity> data, Context con, boolean changeable) {
        this.mData = data;
        this.ctx = con;
        this.isChangeable = changeable;
    }

    /**
     * Sets selected to 1 only at pos and 0 elsewhere, then rebinds every item. A pos outside the
     * list leaves every entry at 0.
     */
    public void setChecked(int pos) {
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

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(ctx).inflate(R.layout.zhenduanshi_item, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The avatar is loaded only when technicianPic is non-empty. Otherwise the drawee keeps
        // whatever image it already shows.
        if (!OdyUtil.isEmpty(mData.get(position).technicianPic))
            holder.zd_icons.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(mData.get(position).technicianPic, holder.zd_icons, ImageLoaderFactory.DEFAULT_LENGTH_200));
        holder.tv_jishi_name.setText(mData.get(position).technicianName);

        // Reads the rounding params configured on the drawee hierarchy. The layout must set
        // rounding for this to be non-null before the border is edited.
        RoundingParams par = holder.zd_icons.getHierarchy().getRoundingParams();
        if (mData.get(position).selected == 1) {
            // Selected items get a 5-pixel system_color border and a visible check. Others get a
            // zero-width border and an INVISIBLE check, which still takes up its space so the
            // items keep the same size.
            par.setBorder(ctx.getResources().getColor(R.color.system_color), 5);
            holder.iv_technician_choosed.setVisibility(View.VISIBLE);
        } else {
            par.setBorder(ctx.getResources().getColor(R.color.translate), 0);
            holder.iv_technician_choosed.setVisibility(View.INVISIBLE);
        }
        // Writing the params back is what applies the edited border to the avatar.
        holder.zd_icons.getHierarchy().setRoundingParams(par);
        if (isChangeable) {
            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener must be set when the adapter is changeable. It sees the entry
                    // before the selection moves to it.
                    listener.OnItemClick(mData.get(position));
                    setChecked(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the avatar, name, tap target and check-mark views of one item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView zd_icons;
        public TextView tv_jishi_name;
        private LinearLayout ll_root;
        private ImageView iv_technician_choosed;

        public ViewHolder(View itemView) {
            super(itemView);
            zd_icons = (SimpleDraweeView) itemView.findViewById(R.id.zd_icons);
            tv_jishi_name = (TextView) itemView.findViewById(R.id.tv_jishi_name);
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
            iv_technician_choosed = (ImageView) itemView.findViewById(R.id.iv_technician_choosed);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(ADetailBean.DataEntity.TechniciansEntity jishi);
    }



}
