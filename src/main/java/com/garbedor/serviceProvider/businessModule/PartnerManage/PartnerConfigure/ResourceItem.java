/*
 * One selectable resource, with its display name, its id and whether it is currently selected.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure;

public class ResourceItem {
    public String name;
    public boolean selectstatus;
    public String id;
}
