/*
 * Parses the grouped brand response: data.brandGroupList holds groups, each with a key and a list
 * of ListEntity rows, and both header rows and brand rows use ListEntity.
 */
package com.garbedor.serviceProvider.account.certification;

import com.garbedor.request.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class ChexiBean extends BaseRequestBean implements Serializable {

    public DataEntity data;

    public static class DataEntity {
        public List<BrandGroupListEntity> brandGroupList;

        public static class BrandGroupListEntity {

            public String key;
            public List<ListEntity> list;

            /**
             * Serializable, so lists of these rows can be put into Intent extras, as the "chexi"
             * broadcast does.
             */
            public static class ListEntity implements Serializable{
                public String id;
                public String name;
                public String logo;
                public String url;
                public int type; //0代表一级分类 1 代表二级分类
                public int checked;
            }
        }
    }
}
