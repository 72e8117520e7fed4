/*
 * Gson target for a push notification's JSON extra, read by JPushReceiver.
 */
package com.garbedor.serviceProvider.receiver;

public class JPushReceiverBean {

    public long templateid;
    public String appointCode;
    public int ownerId;
    public String carId;
    public String partnerId;
}
