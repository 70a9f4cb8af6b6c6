package com.zego.zegoavkit2.mixstream;

/**
 * Stand-in for the Zego SDK's mix request (the vendor SDK cannot be had): the output stream and
 * its format, and the input streams.
 */
public class ZegoCompleteMixStreamInfo {
    public boolean outputIsUrl;
    public String outputStreamId;
    public int outputFps;
    public int outputWidth;
    public int outputHeight;
    public int outputBitrate;
    public int outputAudioConfig;
    public boolean withSoundLevel;
    public ZegoMixStreamInfo[] inputStreamList;
}
