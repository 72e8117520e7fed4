/*
 * Response shape for the station query. data holds the pending-configuration count and the page's
 * StationPO rows, each with audit status, charge, ids, station number, status and image url.
 */
package com.garbedor.serviceProvider.businessModule.StationManage;

import com.garbedor.request.BaseRequestBean;

import java.util.ArrayList;

public class StationListBean extends BaseRequestBean {
   public StationSummaryInfo data;

    public class StationPO{
       int auditStatus;
       String charge;
       String id;
       String merchantId;
       String stationNo;
       String status;
       String url;
   }

    public class StationSummaryInfo{
      public ArrayList<StationPO> stationAppVOs;
      public int stationSurplus;
    }
}
