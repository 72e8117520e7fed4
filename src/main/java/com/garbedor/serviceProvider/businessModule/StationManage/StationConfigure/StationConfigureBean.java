/*
 * Response bean for a single station's configuration: its app settings, technicians, type options
 * and pictures, each in a nested class. Fields of the nested classes are package-private, so only
 * code in this package reads them.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.StationConfigure;

import com.garbedor.request.BaseRequestBean;

import java.util.ArrayList;

public class StationConfigureBean extends BaseRequestBean {

    public StationConfigure data;

    public class StationConfigure {

        public StationAppVO stationAppVO;
        public ArrayList<StationTechnicianVO> stationTechnicianVOs;
        public ArrayList<StationAllTypeVO> stationAllTypeVOs;
        public ArrayList<StationPictureVO> stationPictureVOs;

    }

    public class StationAllTypeVO {
        String id;
        String configValue;
        /**
         * 1 marks the type as chosen in StationTypeListAdapter; the adapter's taps flip it between
         * 1 and 0.
         */
        int isShow;
    }

    public class StationPictureVO {
        String id;
        String url;
        String stationId;
    }

    public class StationAppVO {
        String id;
        String status;
        int auditStatus;
        String charge;
        String merchantId;

    }

    public class StationTechnicianVO {
        String id;
        String technicianId;
        String name;

    }

}
