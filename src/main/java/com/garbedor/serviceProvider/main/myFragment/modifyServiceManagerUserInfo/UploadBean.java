/*
 * Decoded upload reply; data.filePath is what the presenter keeps as the new picture path.
 */
package com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo;

import com.garbedor.request.BaseRequestBean;

public class UploadBean extends BaseRequestBean {


    public Data data;

    public class Data {
        public String fileName;
        public String filePath;
    }
}
