package com.garbedor.business;

import com.garbedor.util.OdyUtil;

/**
 * 合伙关系的显示规则
 * partnerStatus: 0 未关联, 1 已申请, 2 已关联, 3 已拒绝, 4 已取消关联, 5 对方删除我, 6 我删除对方
 * bonusStatus: 0 暂停分红, 3 分红已结束, 其它 正常
 */
public class PartnershipState {

    /**
     * 显示名：已关联时优先显示姓名，否则只显示昵称；都没有时为""
     */
    public static String getPartnerShowName(String partnerNickName, String partnerName, String partnerStatus) {
        if ("2".equals(partnerStatus) && !OdyUtil.isEmpty(partnerName)) {
            return partnerName;
        }
        return OdyUtil.isEmpty(partnerNickName) ? "" : partnerNickName;
    }

    /**
     * @return 1 显示关联状态名; 2 分红中（显示比例和累计分红）; 3 分红暂停、4 分红结束（显示分红状态名）; 0 不显示
     */
    public static int getPartnershipState(String partnerStatus, String bonusStatus) {
        if (OdyUtil.isEmpty(partnerStatus)) {
            return 0;
        }
        if (!"2".equals(partnerStatus)) {
            return 1;
        }
        if ("0".equals(bonusStatus)) {
            return 3;
        }
        if ("3".equals(bonusStatus)) {
            return 4;
        }
        return 2;
    }
}
