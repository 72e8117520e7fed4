package com.garbedor.serviceProvider.businessModule.StationManage.SignStation;

/**
 * 签约工位内部业务。
 */

public interface SignStationPresenter {
    /**
     * 查询签约工位协议申请。
     */
    void querySigningContent();

    /**
     * 提交工位签约申请和支付信息。
     */
    void submitSignAndPay(StationProtocolBean.DateBean dateBean, String amount, String totalPrice);

    /**
     * 获取签约工位的支付信息。
     *
     * @param remark    备注
     * @param orderCode 订单号
     * @param configId  支付配置ID
     * @param totalPric 总价格
     * @param idAdress  手机支付通知地址
     */
    void getPayInfoByOrderNo(String remark, String orderCode, String configId, String totalPric, String idAdress);
}
