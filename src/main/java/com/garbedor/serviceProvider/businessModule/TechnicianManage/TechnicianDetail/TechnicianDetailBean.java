/*
 * Holds the response of the technician detail query. The presenter passes this class to the HTTP
 * client, which fills the public fields from the JSON keys of the same names, and then hands data
 * to the view. data carries the identity-card image URLs, the technician profile, picture entries,
 * brand and module lists, a type and a charge.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianDetail;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

/**
 * data is the only payload field here; it stays null when the response has no such object.
 */
public class TechnicianDetailBean  extends BaseRequestBean {


    /**
     * cardFrontUrl :
     * cardBackUrl :
     * cardHandUrl :
     * technicianPictureList : [{"id":5,"technicianId":11,"type":4,"url":"12114"},{"id":4,"technicianId":11,"type":3,"url":"12113"},{"id":3,"technicianId":9,"type":2,"url":"12112"},{"id":2,"technicianId":9,"type":1,"url":"12111"}]
     * technicianOutVO : {"id":9,"name":"","phone":"","cardNumber":"","regTime":"","headPictureUrl":"","auditStatus":0,"entryTime":""}
     * brandVOList : [{"id":"1","name":"东风","logo":"","parentId":0,"abbr":"dongfeng"},{"id":"2","name":"二汽","logo":"","parentId":1,"abbr":"er"},{"id":"3","name":"别克","logo":"","parentId":0,"abbr":"buick"}]
     * moduleVOList : [{"id":1,"url":"1","name":"镀晶","type":1,"abbr":null},{"id":1,"url":"1","name":"汽车保养","type":2,"abbr":null}]
     * type : 0
     * charge : 12
     */

    public DataBean data;

    public static class DataBean {
        public String cardFrontUrl;
        public String cardBackUrl;
        public String cardHandUrl;
        public TechnicianOutVOBean technicianOutVO;
        public int type;
        /**
         * charge is kept as a String even though the sample response shows it as a number.
         */
        public String charge;
        /**
         * id : 5
         * technicianId : 11
         * type : 4
         * url : 12114
         */

        public List<TechnicianPictureListBean> technicianPictureList;
        public List<BrandVOListBean> brandVOList;
        public List<ModuleVOListBean> moduleVOList;


        public static class TechnicianOutVOBean {
            public int id;
            public String name;
            public String phone;
            public String cardNumber;
            public String regTime;
            public String headPictureUrl;
            public int auditStatus;
            public String entryTime;
        }

        /**
         * One stored picture: its own id, the owning technician's id, a numeric type and the image
         * URL.
         */
        public static class TechnicianPictureListBean {
            public int id;
            public int technicianId;
            public int type;
            public String url;
        }

        /**
         * In the sample, brand ids are strings while parentId holds numbers, so parentId is
         * declared as Object to accept either.
         */
        public static class BrandVOListBean {
            public String id;
            public String name;
            public String logo;
            public Object parentId;
            public String abbr;
        }

        public static class ModuleVOListBean {
            /**
             * id : 1
             * url : 1
             * name : 镀晶
             * type : 1
             * abbr : null
             */

            public int id;
            public String url;
            public String name;
            public Object type;
            public Object abbr;
        }
    }
}
