/*
 * Parses brand search results into data.brandList, using ChexiBean's ListEntity rows so they share
 * its fields and type codes.
 */
package com.garbedor.serviceProvider.account.certification;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

public class SearchBrandBean extends BaseRequestBean {

    public DataEntity data;

    public static class DataEntity {
        public List<ChexiBean.DataEntity.BrandGroupListEntity.ListEntity> brandList;

    }
}
