/*
 * Parsed reply for an existing diagnosis, read by the activity's diagnoseDetail. It carries car
 * details, appearance dots on a 375-wide scale, inspection items and the remark.
 */
package com.garbedor.serviceProvider.main.diagnose;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

public class DiagnoseBean extends BaseRequestBean {
    public DataEntity data;

    public static class DataEntity {
        public CarInfoEntity carInfo;
        public List<AppearanceGridsEntity> appearanceGrids;
        public List<ItemsEntity> items;
        public String remark;

        public static class CarInfoEntity {
            public String carLicense;
            public String carLogo;
            public String ownerName;
            public int travelDistance;
            public String oilGauge;
            /**
             * The activity treats 0 here as no gauge chosen, which blocks submission until one is
             * picked.
             */
            public int oilGaugeType;

        }

        public static class ItemsEntity {
            public int resultType;
            public int itemId;
            public String itemName;
            public String remark;

        }

        public static class AppearanceGridsEntity {
            public long id;
            /**
             * x and y arrive on the 375-wide scale, and diagnoseDetail overwrites them in place
             * with screen-pixel values.
             */
            public float x;
            public float y;
            public int type;
        }
    }
}
