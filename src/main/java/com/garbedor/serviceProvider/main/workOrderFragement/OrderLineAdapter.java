/*
 * Base list adapter for order detail rows. getView inflates a new item_order_line row or reuses an
 * old one. It fills the row's name, detail and money text views from the three strings that the
 * subclass's texts returns for the item at that position.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbedor.library.base.OdyBaseAdapter;
import com.garbedor.serviceProvider.R;

import java.util.List;

/**
 * 工单详情的明细行（服务项目、材料）: 名称、明细、金额，子类给出每行的三段文字
 */
abstract class OrderLineAdapter<T> extends OdyBaseAdapter<T> {
    private LayoutInflater inflater;

    OrderLineAdapter(List<T> items, Context context) {
        this.inflater = LayoutInflater.from(context);
        setData(items);
    }

    /** 名称、明细、金额 */
    abstract String[] texts(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A reused row is refilled completely below, so no old text survives recycling.
            convertView = inflater.inflate(R.layout.item_order_line, parent, false);
        }
        // texts must return at least three entries, or the indexing below throws.
        String[] texts = texts(getItem(position));
        ((TextView) convertView.findViewById(R.id.tv_order_line_name)).setText(texts[0]);
        ((TextView) convertView.findViewById(R.id.tv_order_line_detail)).setText(texts[1]);
        ((TextView) convertView.findViewById(R.id.tv_order_line_money)).setText(texts[2]);
        return convertView;
    }
}
