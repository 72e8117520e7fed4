/*
 * Holds the parsed reply of the shop home page request; data carries the shop's profile, order
 * counters and flags, all kept as strings. The fragment compares the flags against the literal
 * texts "true", "false", "1" and "2" and shows the counters as received.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import com.garbedor.request.BaseRequestBean;

public class ShopHomePageBean  extends BaseRequestBean {

    /**
     * May be null when the reply has no data object; the fragment checks for that before reading
     * any field.
     */
    public DataBean data;

    /**
     * An inner, non-static class, so each DataBean instance belongs to an enclosing
     * ShopHomePageBean instance.
     */
    public class DataBean{
        public String shopId;//门店id
        public String name;//门店名称
        /**
         * Numeric text that the fragment reads as -1 to 3 and maps to status labels.
         */
        public String status;
        public String signboardPic;//招牌图片地址
        public String businessStartTime;//开始营业时间
        public String businessEndTime;//结束营业时间
        public String allocatedQuantity;//预约待接单数量
        public String tobeDispatched;//待处理订单
        public String storesNum;//已到店数量
        public String tobePaid;//待付款订单数量
        public String unreadMessageCount;//未读消息数量
        public String orderNumber;//累计订单数量
        public String hasbeenCompleted;//已完成订单数量
        public String score;//门店评分
        public String evaluationNum;//门店评论数
        public String shopIsInitialized;//门店是否初始化
        public String logo;
        public String contactMobile;
        public String contactAddr;
        public String provinceId;
        public String cityId;
        public String regionId;
        public String shopTypeId;
        public String longitude;
        public String latitude;
        public String signboardLink;
        public String merchantId;
        /**
         * The text "true" shows the station signing entry on the home page.
         */
        public String stationIsInitialized;
        public String merchantType;
        public String shopTypeName;
        public String shopType;// 1普通门店，2授权门店
        public String orderby;
    }
}
