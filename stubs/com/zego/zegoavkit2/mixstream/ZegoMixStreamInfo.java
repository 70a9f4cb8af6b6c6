package com.zego.zegoavkit2.mixstream;

/**
 * Stand-in for the Zego SDK's mix input record (the vendor SDK cannot be had): one stream fed into
 * a mix, with its crop rectangle and the id its sound level is reported under.
 */
public class ZegoMixStreamInfo {
    public String streamID;
    public int top;
    public int left;
    public int right;
    public int bottom;
    public int soundLevelID;
}
