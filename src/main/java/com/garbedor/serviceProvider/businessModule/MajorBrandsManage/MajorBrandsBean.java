/*
 * Parsed reply for the brand query: groups, each with a key and a list of brands. The activity
 * reuses ListEntity for both header rows (type 0) and brand rows (type 1), and checked is 1 when a
 * brand is selected.
 */
package com.garbedor.serviceProvider.businessModule.MajorBrandsManage;

import com.garbedor.request.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class MajorBrandsBean extends BaseRequestBean implements Serializable {

    public List<BrandGroupListEntity> data;

    public static class BrandGroupListEntity {
        public String key;
        public List<ListEntity> list;

        public static class ListEntity implements Serializable{
            /*<p>车型ID</p>*/
            public String id;
            /*<p>车品牌名称</p>*/
            public String name;
            /*<p>车品牌标识</p>*/
            public String url;
            /*<p>是否选中 0:否 1:是</p>*/
            public int checked;
            public int type;  //0:是标题 1:是内容

        }
    }


}
