package com.zego.zegoavkit2.mixstream;

/**
 * Stand-in for the Zego SDK's mix-stream bridge (the vendor SDK and its native code cannot be
 * had). It keeps the sound-level callback; ZegoStreamMixer reports the levels of each mix to it.
 */
public class ZegoMixStreamJNI {
    static IZegoSoundLevelInMixStreamCallback soundLevelCallback;

    public static void setSoundLevelInMixStreamCallback(IZegoSoundLevelInMixStreamCallback callback) {
        soundLevelCallback = callback;
    }
}
