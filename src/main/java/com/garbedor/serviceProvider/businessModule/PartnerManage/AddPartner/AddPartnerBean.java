package com.garbedor.serviceProvider.businessModule.PartnerManage.AddPartner;

import com.garbedor.request.BaseRequestBean;

public class AddPartnerBean extends BaseRequestBean {
    /**
     * data starts as an empty PartnerInfo whose fields are all null, including the Boolean flags.
     */
    public PartnerInfo data = new PartnerInfo();

    public class PartnerInfo {
        public String userId;      // 用户id
        public String shopId;      //商店id
        public String name;        //真实姓名 接口返回()
        public String phone;      // 手机号 返回
        public String nickname;   //用户昵称
        /**
         * isReg and isPartner are Boolean wrappers, so they stay null when the response leaves
         * them out.
         */
        public Boolean isReg;    //是否注册  1-是/0-否
        public Boolean isPartner;//  返回 1-是/0-否
        public String headPicUrl;   //头像地址
        public String partnerId;  //合作伙伴ID 返回为为空时 isPar为0
        public String partnerStatus;  //合作伙伴状态 返回  0：未关联 1:已申请 2：已同意（即已关联） 3：已拒绝 4：已取消关联  5：对方删除我 6:我删除对方(预留)
        public String partnerStatusName;  //合作伙伴状态描述 返回
        public String accountId;   //账户id（isPar为0，返回空）
    }
}
