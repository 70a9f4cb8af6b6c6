package com.telnelia.smspay.model;

/**
 * The phone and SIM last used to pay, one row of the phoneinfo table (InfoStore); id 0 means not
 * stored yet. time and date tell when it was taken.
 */
public class PhoneInfo {
    public int id;
    public String imei;
    public String imsi;
    public String payType;
    public String phoneNumber;
    public String simSerialNumber;
    public int time;
    public String date;
}
