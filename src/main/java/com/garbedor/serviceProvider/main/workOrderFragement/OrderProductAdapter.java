/*
 * Material lines of an order: each line shows the name, the unit price times the quantity with its
 * unit, and the total.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import android.content.Context;

import java.util.List;

/**
 * 工单详情的材料列表: 名称、单价×数量、金额
 */
public class OrderProductAdapter extends OrderLineAdapter<OrderDetailBean.DataEntity.MaterialItemsEntity> {
    public OrderProductAdapter(List<OrderDetailBean.DataEntity.MaterialItemsEntity> items, Context context) {
        super(items, context);
    }

    @Override
    String[] texts(OrderDetailBean.DataEntity.MaterialItemsEntity item) {
        // E.g. price 12.5, amount 2 and unit "个" give "￥12.50 × 2个"; a null unit adds nothing.
        return new String[]{item.mpName, String.format("￥%.2f × %d%s", item.price, item.amount, item.unit == null ? "" : item.unit),
                String.format("￥%.2f", item.moneyAmount)};
    }
}
