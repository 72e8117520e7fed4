/*
 * Plain data holder for one shop's details: every value, including coordinates, ids, times and
 * status codes, is kept as a public String. A Gson instance therefore reads and writes the fields
 * directly, whether or not a setter exists. The setters cover only the editable fields. The region
 * names, shop type, picture and audit fields have no setter here and are filled only by direct
 * field access or deserialization.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage;

/**
 * 店铺详情bean: queryShop 返回的 shopAppVO, 提交时由 Gson 原样序列化回 shopAppVO
 */
public class ShopConfigureDetailBean {

    public String name;//店铺名称
    public String contactAddr;//详细地址
    public String contactMobile;//手机号
    public String contactTelephone;//座机 "区号-号码"
    public String businessStartTime;//开始营业时间
    public String businessEndTime;//结束营业时间
    /**
     * Text rather than a number, so an empty or malformed coordinate is stored as it is; nothing
     * here parses or checks it.
     */
    public String latitude;
    public String longitude;
    public String provinceId;
    public String cityId;
    public String regionId;
    public String provinceName;
    public String cityName;
    public String regionName;
    public String shopType;// 1承诺店，2一星店
    public String signboardPic;//门头照
    public String auditStatus;// 0/1审核中，2/-1未提交，3审核失败
    public String refuseReason;//审核失败原因

    public void setName(String name) {
        this.name = name;
    }

    public void setContactAddr(String contactAddr) {
        this.contactAddr = contactAddr;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
