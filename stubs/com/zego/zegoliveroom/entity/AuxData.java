package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego live-room SDK's aux-audio buffer (the vendor SDK cannot be had): PCM data
 * the app hands to the publisher through IZegoLivePublisherCallback.onAuxCallback.
 */
public class AuxData {
    public byte[] dataBuf;
    public int channelCount;
    public int sampleRate;
}
