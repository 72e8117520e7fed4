/*
 * Reply shape for a brand search, reusing the brand list entries of MajorBrandsBean.
 */
package com.garbedor.serviceProvider.businessModule.MajorBrandsManage;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

public class SearchBrandBean extends BaseRequestBean{

    public DataEntity data;

    public static class DataEntity {

        public List<MajorBrandsBean.BrandGroupListEntity.ListEntity> brandList;

    }
}
