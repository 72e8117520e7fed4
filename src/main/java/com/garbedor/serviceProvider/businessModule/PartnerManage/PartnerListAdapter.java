/*
 * Adapter behind the partner list. It holds the rows in allDatas, which setDatas replaces by
 * reference and addData extends, and it builds each row from a recycled ViewHolder. Rows with
 * memberType "0" show the display name, phone and a status line chosen by PartnershipState. All
 * other rows show the plain name, an invisible phone and only the bonus ratio. Every branch resets
 * the visibility of each view it uses, because a recycled row may still carry the previous row's
 * state.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbedor.business.PartnershipState;
import com.garbedor.library.widget.CircleImageView;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PartnerListAdapter extends BaseAdapter {
    /**
     * Set only by the one-argument constructor and read nowhere here; getView inflates from the
     * parent's context instead.
     */
    private Context mContext;

    /**
     * Public, and it is the same list object given to setDatas, so outside changes show up after
     * the next notifyDataSetChanged.
     */
    public List<PartnerListBean.PartnerSummaryInfo> allDatas = new ArrayList<>();

    public PartnerListAdapter() {
    }

    public PartnerListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addData(List<PartnerListBean.PartnerSummaryInfo> allDatas) {
        // A null argument is ignored without notifying, which leaves the rows unchanged when a
        // later page has no list.
        if (this.allDatas != null && allDatas != null) {
            this.allDatas.addAll(allDatas);
            notifyDataSetChanged();
        }
    }

    public void setDatas(List<PartnerListBean.PartnerSummaryInfo> allDatas) {
        if (allDatas != null) {
            // The caller's list is kept itself, not copied. Null becomes a new empty list, so
            // getCount and getView keep working.
            this.allDatas = allDatas;
        } else {
            this.allDatas = new ArrayList();
        }
        notifyDataSetChanged();
    }

    public List<PartnerListBean.PartnerSummaryInfo> getDatas() {
        return allDatas;
    }

    public void clear() {
        if (allDatas != null) {
            allDatas.clear();
        }
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // An index past the end is ignored, but the change is still announced.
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
    public PartnerListBean.PartnerSummaryInfo getItem(int position) {
        return allDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        PartnerListBean.PartnerSummaryInfo item = allDatas == null ? null : allDatas.get(position);
        if (item != null) {
            ViewHolder holder;
            // Views are looked up once per inflated row and cached in the tag; recycled rows reuse
            // that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner_list, null);
                holder.iv_partner_head = (CircleImageView) convertView.findViewById(R.id.iv_partner_head);
                holder.iv_partner_name = (TextView) convertView.findViewById(R.id.tv_partner_name);
                holder.iv_partner_phone = (TextView) convertView.findViewById(R.id.tv_partner_phone);
                holder.iv_partner_ratio_title = (TextView) convertView.findViewById(R.id.tv_partner_ratio_title);
                holder.iv_partner_ratio_value = (TextView) convertView.findViewById(R.id.tv_partner_ratio_value);
                holder.iv_partner_bonus_title = (TextView) convertView.findViewById(R.id.tv_partner_bonus_title);
                holder.iv_partner_bonus_value = (TextView) convertView.findViewById(R.id.tv_partner_bonus_value);
                holder.iv_partner_bonus_next = (ImageView) convertView.findViewById(R.id.iv_partner_bonus_next);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // memberType is compared as text, so only the string "0" takes this branch; null or
            // any other value falls to the else.
            if (String.valueOf(0).equals(item.memberType)) {
                // The avatar is requested as a 200-sized square URL for the holder view, with
                // con_photo_default as the default image.
                ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(item.partnerPicUrl, holder.iv_partner_head, 200),
                        holder.iv_partner_head, ImageLoaderFactory.getDefaultImageOptions(R.drawable.con_photo_default));

                String showName = PartnershipState.getPartnerShowName(item.partnerNickName, item.partnerName, item.partnerStatus);
                if (OdyUtil.isEmpty(showName)) {
                    holder.iv_partner_name.setVisibility(View.GONE);
                } else {
                    holder.iv_partner_name.setVisibility(View.VISIBLE);
                    holder.iv_partner_name.setText(showName);
                }
                holder.iv_partner_phone.setVisibility(View.VISIBLE);
                holder.iv_partner_phone.setText(item.partnerPhone);


                holder.iv_partner_ratio_title.setVisibility(View.VISIBLE);
                // The ratio value and both bonus views start hidden; only state 2 turns them back
                // on.
                holder.iv_partner_ratio_value.setVisibility(View.GONE);
                holder.iv_partner_bonus_title.setVisibility(View.GONE);
                holder.iv_partner_bonus_value.setVisibility(View.GONE);

                // States 3 and 4 share the bonus status name, and any state outside 1 to 4 blanks
                // the title.
                int state = PartnershipState.getPartnershipState(item.partnerStatus, item.bonusStatus);
                switch (state) {
                    case 1:
                        holder.iv_partner_ratio_title.setText(item.partnerStatusName);
                        break;
                    case 2:
                        holder.iv_partner_ratio_title.setText("分红比例：");
                        holder.iv_partner_ratio_value.setVisibility(View.VISIBLE);

                        if(OdyUtil.isEmpty(item.bonusPercent)){
                            // An empty percent is written back to the item as "0", so later
                            // rebinds and other readers of the row also see "0".
                            item.bonusPercent="0";
                        }

                        holder.iv_partner_ratio_value.setText(StringUtils.string2DecimalsRetain(item.bonusPercent) + "%");
                        holder.iv_partner_bonus_title.setVisibility(View.VISIBLE);

                        // An empty total is likewise written back as "0" before it is formatted
                        // with the 元 suffix.
                        if(OdyUtil.isEmpty(item.bonusTotal)){
                            item.bonusTotal="0";
                        }

                        holder.iv_partner_bonus_value.setText(StringUtils.string2ZeroFill(item.bonusTotal) + "元");
                        holder.iv_partner_bonus_value.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                    case 4:
                        holder.iv_partner_ratio_title.setText(item.bonusStatusName);
                        break;
                    default:
                        holder.iv_partner_ratio_title.setText("");
                }
            } else {
                ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(item.partnerPicUrl, holder.iv_partner_head, 200),
                        holder.iv_partner_head, ImageLoaderFactory.getDefaultImageOptions(R.drawable.con_photo_default));

                holder.iv_partner_name.setVisibility(View.VISIBLE);
                holder.iv_partner_name.setText(item.partnerName);
                // INVISIBLE, unlike GONE, keeps the phone's space in the layout.
                holder.iv_partner_phone.setVisibility(View.INVISIBLE);

                holder.iv_partner_ratio_title.setVisibility(View.VISIBLE);
                holder.iv_partner_ratio_value.setVisibility(View.VISIBLE);
                holder.iv_partner_bonus_title.setVisibility(View.GONE);
                holder.iv_partner_bonus_value.setVisibility(View.GONE);

                holder.iv_partner_ratio_title.setText("分红比例：");
                if(OdyUtil.isEmpty(item.bonusPercent)){
                    item.bonusPercent="0";
                }
                holder.iv_partner_ratio_value.setText(StringUtils.string2DecimalsRetain(item.bonusPercent) + "%");
            }
        }
        return convertView;
    }

    /**
     * Holds a row's views; iv_partner_bonus_next is looked up but never changed in getView.
     */
    public class ViewHolder {
        private CircleImageView iv_partner_head;
        private TextView iv_partner_name;
        private TextView iv_partner_phone;
        private TextView iv_partner_ratio_title;
        private TextView iv_partner_ratio_value;
        private TextView iv_partner_bonus_title;
        private TextView iv_partner_bonus_value;
        private ImageView iv_partner_bonus_next;

    }
}
