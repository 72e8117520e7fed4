/*
 * Fills appointment list rows from AppMentbean entries held in the base adapter's allData. getView
 * reuses each row's ViewHolder through the view tag and loads the car logo. It then picks between
 * the grab icon and the status text, and shows a countdown when status is 1 and canGrab is 0.
 * Finally it sets the text fields and wires the grab icon to the presenter with the entry's code.
 * getTimeStr turns the countdown seconds into minutes-and-seconds text.
 */
package com.garbedor.serviceProvider.main.appointmentFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garbedor.library.base.OdyBaseAdapter;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;

public class AppointAdapter extends OdyBaseAdapter<AppMentbean.DataEntity.AppointListEntity> {
    /**
     * Used only to send grab requests when a row's grab icon is clicked.
     */
    private AppointmentPresenter appointmentPresenter;

    public AppointAdapter(AppointmentPresenter appointmentPresenter) {
        this.appointmentPresenter = appointmentPresenter;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use the row is inflated, bound, and its holder stored in the tag, so recycled
        // rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appoint, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The logo URL is built through getQiNiuURL at the 200 base width, and the same
        // placeholder drawable fills all three image-option slots.
        ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuURL(allData.get(position).carInfo.carLogo, holder.carLogo, ImageLoaderFactory.TYPE_QINIU_BASE_WIDTH, ImageLoaderFactory.DEFAULT_LENGTH_200),holder.carLogo,ImageLoaderFactory.getImageOptions(R.drawable.con_net_icon_no_pictures,R.drawable.con_net_icon_no_pictures,R.drawable.con_net_icon_no_pictures));
        // Both branches set the visibility of both views, because a recycled row may still show
        // the other state.
        if (allData.get(position).canGrab == 1) {
            //可抢单
            holder.ivQiangLogo.setVisibility(View.VISIBLE);
            holder.tvStatusName.setVisibility(View.INVISIBLE);
        } else {
            holder.ivQiangLogo.setVisibility(View.INVISIBLE);
            holder.tvStatusName.setText(allData.get(position).statusName);
            holder.tvStatusName.setVisibility(View.VISIBLE);
        }

        // For example, with status 1, canGrab 0 and autoCancelCountdownSec 125, the row shows
        // 02:05 between the two fixed phrases.
        if (allData.get(position).status == 1 && allData.get(position).canGrab == 0) {
            //状态为1并且不显示抢单标志
            holder.ll_countdown.setVisibility(View.VISIBLE);
            holder.tv_countdown_time.setText("剩余" + getTimeStr(allData.get(position).autoCancelCountdownSec) + "确认预约");
        } else {
            // GONE rather than INVISIBLE, so the countdown row takes no space when hidden.
            holder.ll_countdown.setVisibility(View.GONE);
        }


        holder.tvAppointCode.setText(allData.get(position).appointCode);
        holder.tvAppointTime.setText(allData.get(position).appointTimeStr);
        holder.tvCarBrand.setText(allData.get(position).carInfo.carStyleName);
        holder.tvCarLicense.setText(allData.get(position).carInfo.carLicense);
        holder.tvCreateTime.setText(allData.get(position).createTimeStr);
        // A new listener is set on every bind, replacing the one left from the row's previous
        // position.
        holder.ivQiangLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allData is read at click time, using the position captured for this bind.
                appointmentPresenter.grab(allData.get(position).appointCode);
            }
        });
        return convertView;
    }


    /**
     * Fields are package-private so the generated binder in this package can assign them directly.
     */
    class ViewHolder {
        @Bind(R.id.tv_appoint_code)
        TextView tvAppointCode;
        @Bind(R.id.tv_create_time)
        TextView tvCreateTime;
        @Bind(R.id.tv_car_license)
        TextView tvCarLicense;
        @Bind(R.id.tv_car_brand)
        TextView tvCarBrand;
        @Bind(R.id.tv_appoint_time)
        TextView tvAppointTime;
        @Bind(R.id.iv_qiang_logo)
        ImageView ivQiangLogo;
        @Bind(R.id.label_order_num)
        TextView labelOrderNum;
        @Bind(R.id.car_logo)
        ImageView carLogo;
        @Bind(R.id.tv_status_name)
        TextView tvStatusName;
        @Bind(R.id.ll_countdown)
        LinearLayout ll_countdown;
        @Bind(R.id.tv_countdown_time)
        TextView tv_countdown_time;

        /**
         * Runs the generated binder for this class, which fills every field from view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Splits seconds into whole minutes and the remainder, padding each to two digits: 125 gives
     * 02:05, and 600 gives 10:00. Minutes are not capped, so 6000 gives 100:00.
     */
    public String getTimeStr(long timeCount) {
        String timeStr = "";
        long min = timeCount / 60;
        long sec = timeCount % 60;
        if (min >= 10) {
            timeStr = timeStr + min;
        } else {
            timeStr = timeStr + "0" + min;
        }
        if (sec >= 10) {
            timeStr = timeStr + ":" + sec;
        } else {
            timeStr = timeStr + ":0" + sec;
        }
        return timeStr;
    }


}
