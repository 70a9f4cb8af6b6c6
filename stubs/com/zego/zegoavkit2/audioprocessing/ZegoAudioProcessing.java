package com.zego.zegoavkit2.audioprocessing;

/**
 * Stand-in for the Zego SDK's audio processing (the vendor SDK and its native audio engine cannot
 * be had). There is no audio to process: a virtual-stereo request is accepted when its angle is a
 * valid one (0 to 360 degrees).
 */
public class ZegoAudioProcessing {
    public static boolean enableVirtualStereo(boolean enable, int angle) {
        return angle >= 0 && angle <= 360;
    }
}
