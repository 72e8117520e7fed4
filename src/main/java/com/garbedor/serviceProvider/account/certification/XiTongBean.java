/*
 * Holds the system-module list response: data.moduleList carries the entries, each with an id, a
 * checked flag, a url and a name.
 */
package com.garbedor.serviceProvider.account.certification;

import com.garbedor.request.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class XiTongBean extends BaseRequestBean{

    /**
     * moduleList : [{"id":1,"checked":0,"name":"汽车检修"},{"id":2,"checked":0,"name":"汽车美容"}]
     */

    public DataEntity data;


    public static class DataEntity {
        /**
         * id : 1
         * checked : 0
         * name : 汽车检修
         */

        public List<ModuleListEntity> moduleList;




        /**
         * Serializable so that ArrayLists of these can travel as Intent extras between the
         * fragments and the activity.
         */
        public static class ModuleListEntity implements Serializable{
            public String id;
            public int checked;
            public String url;
            public String name;
        }
    }
}
