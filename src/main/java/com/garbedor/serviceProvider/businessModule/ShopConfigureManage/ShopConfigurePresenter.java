package com.garbedor.serviceProvider.businessModule.ShopConfigureManage;

import java.util.List;

/**
 * 商铺配置Presenter
 */
public interface ShopConfigurePresenter {

    /**
     * 获取商铺详情
     */
    void getShopDetail();

    /**
     * 提交商铺配置信息
     * @param detailBean 详情信息
     * @param pictureBeanList 图片列表信息
     */
    void submitShopInfo(ShopConfigureDetailBean detailBean,List<ShopConfigurePictureBean> pictureBeanList);

    /**
     * 更新商铺配置信息
     * @param detailBean 详情信息
     * @param pictureBeanList 图片列表信息
     */
    void updateShopInfo(ShopConfigureDetailBean detailBean,List<ShopConfigurePictureBean> pictureBeanList);

    /**
     * 上传头像
     * @param type 头像类型
     * @param path 图片路径
     */
    void upLoadHeadPicture(int type,String path);

    /**
     * 上传多张图片
     * @param filePathList 图片路径list
     */
    void upLoadShowPictures(List<String> filePathList);
}
