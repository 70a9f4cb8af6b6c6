/*
 * Plays a bundled background track into the live room's auxiliary audio input and keeps the
 * virtual-stereo flags, as a lazily created singleton. starPlayBackgroudMusic opens the asset for
 * a music type, swaps it in as the shared stream, measures the asset's size through a cached copy,
 * then enables aux. Once aux is on, the SDK's aux callback (forwarded from ZegoLiveManager) calls
 * handleAuxCallback repeatedly to pull fixed-size chunks until fewer than a threshold of bytes
 * remain; it then closes the stream and posts a finish event. enableAux(false) also closes the
 * stream, and every replacement or read of musicStream happens inside synchronized(this).
 */
package com.evriza.mcall2.manager;

import android.content.res.AssetManager;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.event.ZegoEvent;
import com.evriza.photocut.util.FileUtils;
import com.orhanobut.logger.Logger;
import com.zego.zegoavkit2.audioprocessing.ZegoAudioProcessing;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.AuxData;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AuxAudioManager {
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile AuxAudioManager instance;
    /**
     * Byte size of the cached copy of the current track; handleAuxCallback compares it with
     * fileLength to decide when playback ends.
     */
    private long fileTotalLength;
    private long fileLength;
    /**
     * Read without the lock by handleAuxCallback; when false that method returns null and the
     * stream is not touched.
     */
    private boolean isAuxFlag;
    private int backgroundMusicType;
    /**
     * Shared between the UI-side start/stop calls and the SDK's aux callback, so it is only read,
     * closed or replaced under synchronized(this).
     */
    private InputStream musicStream = null;
    private boolean autoAround;
    private boolean virtualStereo;
    private String backgroundMusicFilePath;

    public static AuxAudioManager getInstance() {
        if (instance == null) {
            synchronized (AuxAudioManager.class) {
                if (instance == null) {
                    instance = new AuxAudioManager();
                }
            }

        }
        return instance;
    }

    /**
     * Does nothing at all when the room is null, so neither the flag nor the stream changes;
     * disabling also closes the stream so the next start begins from a fresh one.
     */
    public void enableAux(ZegoLiveRoom zegoLiveRoom, boolean isAux) {
        if (zegoLiveRoom != null) {
            this.isAuxFlag = isAux;
            zegoLiveRoom.enableAux(isAux);
            synchronized (this) {
                if (!isAux && musicStream != null) {
                    try {
                        musicStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    musicStream = null;
                }
            }
        }
    }

    /**
     * Each call returns a new AuxData whose 3528-byte buffer is filled from the stream; with no
     * stream the buffer stays all zeros, since Java zero-fills new arrays.
     */
    public AuxData handleAuxCallback(int dataLen) {
        if (!isAuxFlag) {
            return null;
        }
        AuxData auxData = new AuxData();
        auxData.dataBuf = new byte[3528];//每次设置的音频片段长度是3528 byte

        int read;
        try {
            synchronized (this) {
                if (musicStream != null) {
                    read = musicStream.read(auxData.dataBuf);
                    // Running total of bytes handed to the SDK, e.g. after ten full reads it is
                    // 35280.
                    fileLength+=read;
                    Logger.d("fileLength ="+ fileLength);
                    // With a 1,000,000-byte track this trips once fileLength reaches 956,000,
                    // leaving at most 44,000 unread; state is reset and ZEGO_AUX_PLAY_FINISH
                    // posted, but isAuxFlag stays true, so later calls still return zero-filled
                    // buffers.
                    if((fileTotalLength-fileLength)<=44000){
                        musicStream.close();
                        musicStream = null;
                        backgroundMusicType = -1;
                        fileLength =0;
                        backgroundMusicFilePath ="";
                        EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_AUX_PLAY_FINISH));
                    }

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Format fields are set even when nothing was read, so every non-null result describes 2
        // channels at 44100 Hz.
        auxData.channelCount = 2;
        auxData.sampleRate = 44100;
        return auxData;
    }

    public boolean isAutoAround() {
        return autoAround;
    }

    public boolean isVirtual() {
        return virtualStereo;
    }


    /**
     * Sends with message type 1 and routes the asynchronous result to logRoomMessageResult; a null
     * room sends nothing.
     */
    public void sendRoomMsg(ZegoLiveRoom zegoLiveRoom,int msgType,String msgContent) {
        if(zegoLiveRoom!=null){
            zegoLiveRoom.sendRoomMessage(1, msgType, msgContent, (i, s, l) -> logRoomMessageResult(i, s, l));
        }
    }

    public void setAutoAround(boolean on) {
        autoAround = on;
    }

    public void setVirtual(boolean virtual) {
        virtualStereo = virtual;
    }

    /**
     * Types 51 to 54 choose an asset; any other value leaves backgroundMusicFilePath as it was
     * from the previous call.
     */
    public void starPlayBackgroudMusic(int musicType, ZegoLiveRoom zegoLiveRoom) {
        backgroundMusicType = musicType;
        try {
            AssetManager am = MCallApplication.getInstance().getContext().getAssets();
            switch (backgroundMusicType){
                case 51:
                    backgroundMusicFilePath = "eat_cucumber.mp3";
                    break;
                case 52:
                    backgroundMusicFilePath = "breath.mp3";
                    break;
                case 53:
                    backgroundMusicFilePath = "cut_hair.mp3";
                    break;
                case 54:
                    backgroundMusicFilePath = "lick_ear.mp3";
                    break;

            }
            // The asset is opened outside the lock, and the old stream is closed and replaced
            // inside it, so the aux callback never reads a stream during the swap.
            InputStream newStream = am.open(backgroundMusicFilePath);
            synchronized (this) {
                if (musicStream != null) {
                    try {
                        musicStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                musicStream = newStream;
            }
            // A second copy of the asset is written to the cache only so file.length() gives the
            // byte total; fileLength is reset so counting restarts for the new track.
            File file =new File(MCallApplication.getInstance().getContext().getExternalCacheDir().getAbsolutePath()+"/tempBgMusic.wav");
            FileUtils.writeBytesToFile(am.open(backgroundMusicFilePath),file);
            fileLength =0;
            fileTotalLength =file.length();
            Logger.d("fileTotalLength ="+fileTotalLength);
        } catch (IOException e) {
            e.printStackTrace();
        }
        enableAux(zegoLiveRoom, true);
    }

    /**
     * Stores the flag and applies it through ZegoAudioProcessing with the given angle; turning it
     * off also clears autoAround, and the SDK result is only logged.
     */
    public void starVirtualStereo(boolean isEnable, int angel) {
        virtualStereo = isEnable;
        boolean virtualFlag = ZegoAudioProcessing.enableVirtualStereo(isEnable, angel);
        if (!isEnable) {
            autoAround = false;
        }

        Logger.d("virtualFlag ="+virtualFlag+",isEnable ="+isEnable+",angel ="+angel);
    }
    /**
     * Error code 0 means the message was sent and msgId is logged; any other value is logged as
     * the failure code.
     */
    private static void logRoomMessageResult(int error, String roomId, long msgId) {
        if (error == 0) {
            Logger.d("sendRoomMsg success ="+msgId);
        }else
            Logger.d("sendRoomMsg failed ="+error);
    }
}
