/*
 * Response for a multi-file upload, holding a list of path and name entries that is passed whole
 * to upLoadShowPicturesSuccess.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

/**
 * 多张图片上传bean
 */
public class MultiPictureBean extends BaseRequestBean{


    public List<PictureBean> data;

    public class PictureBean{
        public String filePath;
        public String fileName;
    }
}
