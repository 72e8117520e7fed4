/*
 * Response for a single-file upload; upLoadHeadPicture copies its data.filePath into the shop
 * picture it queues.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage;

import com.garbedor.request.BaseRequestBean;

/**
 * 上传头像bean
 */
public class HeadPictureBean extends BaseRequestBean{


    public PictureBean data;

    public class PictureBean{
        public String filePath;//文件地址
        public String fileName;
    }
}
