/*
 * Groups one province entry, one city entry and one area entry in a single object.
 */
package com.garbedor.serviceProvider.main.shopFragment;

public class ToJsAddressBean {
    public AddressBean.Data provinceData;
    public AddressBean.Data cityData;
    public AddressBean.Data areaData;
}
