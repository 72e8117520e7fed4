package com.garbedor.serviceProvider.main.workOrderFragement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbedor.serviceProvider.R;

import java.util.List;

/**
 * 工单详情的材料列表: 名称、单价×数量、金额
 */
public class OrderProductAdapter extends BaseAdapter {
    private List<OrderDetailBean.DataEntity.MaterialItemsEntity> items;
    private LayoutInflater inflater;

    public OrderProductAdapter(List<OrderDetailBean.DataEntity.MaterialItemsEntity> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_line, parent, false);
        }
        OrderDetailBean.DataEntity.MaterialItemsEntity item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_order_line_name)).setText(item.mpName);
        ((TextView) convertView.findViewById(R.id.tv_order_line_detail)).setText(
                String.format("￥%.2f × %d%s", item.price, item.amount, item.unit == null ? "" : item.unit));
        ((TextView) convertView.findViewById(R.id.tv_order_line_money)).setText(String.format("￥%.2f", item.moneyAmount));
        return convertView;
    }
}
