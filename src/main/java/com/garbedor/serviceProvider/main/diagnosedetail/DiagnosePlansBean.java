/*
 * Response body of the plans request: groups of check items, each group with an icon, a name and
 * counts. The group and item entities are Serializable, so the activity can pass the list through
 * intent extras and return it as a result.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import com.garbedor.request.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class DiagnosePlansBean extends BaseRequestBean {
    public DataEntity data;

    public static class DataEntity {
        public List<DiagnosisPlansEntity> diagnosisPlans;

        public static class DiagnosisPlansEntity implements Serializable {
            public int completeCount;
            public String iconUrl;
            public String name;
            public int totalCount;
            public int type;
            public List<ItemsEntity> items;

            public static class ItemsEntity implements Serializable{
                public Object itemId;
                public String itemName;
                public int planId;
                public int type;
                public String remark;// 备注
                /**
                 * A value of 0 means not yet judged. The adapter counts every non-zero value as
                 * done in a group's header.
                 */
                public int resultType;//10合格，11不合格
                public boolean isOpen = false;//显示提示
            }
        }
    }
}
