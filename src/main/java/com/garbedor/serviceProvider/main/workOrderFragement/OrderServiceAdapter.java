package com.garbedor.serviceProvider.main.workOrderFragement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbedor.serviceProvider.R;
import com.garbedor.util.StringUtils;

import java.util.List;

/**
 * 工单详情的服务项目列表: 名称、技师和工时、金额
 */
public class OrderServiceAdapter extends BaseAdapter {
    private List<OrderDetailBean.DataEntity.ServiceItemsEntity> items;
    private LayoutInflater inflater;

    public OrderServiceAdapter(List<OrderDetailBean.DataEntity.ServiceItemsEntity> items, Context context) {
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
        OrderDetailBean.DataEntity.ServiceItemsEntity item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_order_line_name)).setText(item.serviceName);
        ((TextView) convertView.findViewById(R.id.tv_order_line_detail)).setText("技师：" + (item.technicianName == null ? "" : item.technicianName)
                + "  工时：" + (item.taskTime == null ? "" : item.taskTime));
        ((TextView) convertView.findViewById(R.id.tv_order_line_money)).setText("￥" + StringUtils.string2ZeroFill(item.moneyAmount));
        return convertView;
    }
}
