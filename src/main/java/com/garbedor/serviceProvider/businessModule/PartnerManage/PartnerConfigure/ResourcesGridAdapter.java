/*
 * Adapter that supplies ResourceItem entries to an Android list or grid and draws each one as a
 * single text cell whose background and text colour show whether it is selected. Callers can
 * replace, append to, remove from or clear the backing list. Each of these changes calls
 * notifyDataSetChanged so the attached view redraws.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbedor.serviceProvider.R;

import java.util.ArrayList;
import java.util.List;

public class ResourcesGridAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Backing list. setDatas stores the caller's own list rather than a copy, so later changes the
     * caller makes appear on the next redraw.
     */
    public List<ResourceItem> allDatas = new ArrayList<ResourceItem>();

    public ResourcesGridAdapter() {

    }

    public ResourcesGridAdapter(Context context) {
        mContext = context;
    }

    public void addData(List<ResourceItem> data) {
        if (allDatas != null) {
            allDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument resets the list to a new empty one, so getCount returns 0 instead of
     * failing.
     */
    public void setDatas(List<ResourceItem> data) {
        if (data != null) {
            allDatas = data;
        } else {
            allDatas = new ArrayList<ResourceItem>();
        }
        notifyDataSetChanged();
    }

    public List<ResourceItem> getDatas() {
        return allDatas;
    }

    public void clear() {
        if (allDatas != null) {
            allDatas.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * A position at or past the end is ignored, but the view is still told to redraw.
     */
    public void removeData(int position) {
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
    public ResourceItem getItem(int position) {
        return allDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id shifts when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResourceItem data = allDatas == null ? null : allDatas.get(position);
        ViewHolder vh = null;
        // The row is inflated and its TextView looked up only when no recycled row is given; a
        // recycled row already carries its ViewHolder as the tag.
        if (null == convertView) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner_resource, null);
            vh.tv_resource = (TextView) convertView.findViewById(R.id.tv_resource);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // A selected item gets the selected drawable and one fixed ARGB text colour; any other
        // item gets the normal drawable and a second colour.
        if (data.selectstatus) {
            vh.tv_resource.setBackgroundResource(R.drawable.con_btn_selected);
            vh.tv_resource.setTextColor(0xFF56BA22);
        } else {
            vh.tv_resource.setBackgroundResource(R.drawable.con_btn_normal);
            vh.tv_resource.setTextColor(0xFF333333);
        }
        vh.tv_resource.setText(data.name);

        return convertView;
    }

    /**
     * Caches the row's TextView so a recycled row skips findViewById.
     */
    public class ViewHolder {

        private TextView tv_resource;

    }

}
