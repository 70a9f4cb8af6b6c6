package com.zego.zegoavkit2.mixstream;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for the Zego SDK's stream mixer (the vendor SDK and Zego's mixing servers cannot be
 * had). A mix needs an output stream id and at least one input; when it asks for sound levels,
 * the level of every input is reported, on the main thread, as silence (0), since no audio flows.
 */
public class ZegoStreamMixer {
    public boolean mixStream(ZegoCompleteMixStreamInfo info, int seq) {
        if (info == null || info.outputStreamId == null || info.outputStreamId.isEmpty()
                || info.inputStreamList == null || info.inputStreamList.length == 0) {
            return false;
        }
        if (info.withSoundLevel) {
            ArrayList<ZegoSoundLevelInMixStreamInfo> levels = new ArrayList<>();
            for (ZegoMixStreamInfo input : info.inputStreamList) {
                ZegoSoundLevelInMixStreamInfo level = new ZegoSoundLevelInMixStreamInfo();
                level.soundLevelID = input.soundLevelID;
                levels.add(level);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                IZegoSoundLevelInMixStreamCallback callback = ZegoMixStreamJNI.soundLevelCallback;
                if (callback != null) {
                    callback.onSoundLevelInMixStream(levels);
                }
            });
        }
        return true;
    }
}
