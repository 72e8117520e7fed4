/*
 * Response shape for carOilGauge: a list of oil gauge options, each an integer id with a display
 * name.
 */
package com.garbedor.serviceProvider.main.diagnose;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

public class OilGaugeBean extends BaseRequestBean {

    public DataEntity data;

    public static class DataEntity {

        public List<CarOilGaugesEntity> carOilGauges;

        public static class CarOilGaugesEntity {
            public int id;
            public String name;
        }
    }
}
