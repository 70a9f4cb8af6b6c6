package com.telnelia.smspay.model;

/**
 * SIM cards of the phone as DeviceInfo reads them: both slots of a dual-SIM phone, and the card
 * (imsi, imei, serial) to pay with.
 */
public class SimCardInfo {
    public boolean isDualSim;
    public int simSlot1;
    public int simSlot2;
    public String defaultImsi;
    public String defaultImei;
    public String defaultSimSerial;
    public String imsi1;
    public String imsi2;
    public String imei1;
    public String imei2;
    public String simSerial1;
    public String simSerial2;
}
