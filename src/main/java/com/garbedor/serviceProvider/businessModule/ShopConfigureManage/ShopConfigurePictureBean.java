/*
 * One shop picture entry, serialized by Gson into the shopPictureVOs array on save or update.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage;

/**
 * 图片详情bean
 */
public class ShopConfigurePictureBean {

    public String id;
    public String name;//图片名称
    public String url;//图片路径
    public String duration;
    public int type;
}
