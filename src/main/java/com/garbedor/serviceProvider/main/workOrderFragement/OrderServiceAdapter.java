/*
 * Service-item lines of an order: each line shows the service name, a technician-and-hours line,
 * and the amount prefixed with ￥.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import android.content.Context;

import com.garbedor.util.StringUtils;

import java.util.List;

/**
 * 工单详情的服务项目列表: 名称、技师和工时、金额
 */
public class OrderServiceAdapter extends OrderLineAdapter<OrderDetailBean.DataEntity.ServiceItemsEntity> {
    public OrderServiceAdapter(List<OrderDetailBean.DataEntity.ServiceItemsEntity> items, Context context) {
        super(items, context);
    }

    @Override
    String[] texts(OrderDetailBean.DataEntity.ServiceItemsEntity item) {
        // A null technician or null hours prints as empty, e.g. "技师：  工时：2"; the amount goes
        // through StringUtils.string2ZeroFill before the ￥ sign is prepended.
        return new String[]{item.serviceName, "技师：" + (item.technicianName == null ? "" : item.technicianName)
                + "  工时：" + (item.taskTime == null ? "" : item.taskTime), "￥" + StringUtils.string2ZeroFill(item.moneyAmount)};
    }
}
