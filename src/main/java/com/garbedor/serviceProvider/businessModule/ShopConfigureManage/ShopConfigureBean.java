/*
 * Response of the shop query: flags, shop details and picture list, handed as DataBean to
 * getShopConfigureDetail; DataBean is package-private, so code naming it must sit in this package.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

/**
 * 获取商铺信息BEAN
 */
public class ShopConfigureBean extends BaseRequestBean{


    public DataBean data;

    class DataBean {
        public String buttonFlag;

        public String editFlag;

        public ShopConfigureDetailBean shopAppVO;

        public List<ShopConfigurePictureBean> shopPictureVOs;
    }
}
