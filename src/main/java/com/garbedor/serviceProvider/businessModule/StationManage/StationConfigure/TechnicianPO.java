/*
 * Holds one technician. The presenter sends its id in the request, and the picker popup shows its
 * name.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.StationConfigure;

public class TechnicianPO {

    String id;

    String name;

    int technicianId;

    int count;

    public TechnicianPO(){

    }

    public TechnicianPO(String id, String name, int technicianId){

        this.id = id;
        this.name = name;
        this.technicianId = technicianId;

    }
}
