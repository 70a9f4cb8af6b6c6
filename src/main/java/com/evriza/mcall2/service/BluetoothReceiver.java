/*
 * Handles Bluetooth broadcasts by action. Bond-state, device-found, adapter-state and A2DP
 * playing-state changes are only logged. A2DP connection changes are logged and also switch the
 * EaseUI speaker setting: connecting a device reports the speaker as closed, and disconnecting
 * reports it as open. The static isBluetoothHeadsetConnected check is separate from onReceive and
 * reads the headset profile state straight from the default adapter.
 */
package com.evriza.mcall2.service;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.orhanobut.logger.Logger;

/**
 * @description 监听蓝牙连接和断开蓝牙广播
 */
public class BluetoothReceiver extends BroadcastReceiver {
    /**
     * Re-read from the context at the start of every broadcast.
     */
    private AudioManager audioManager;

    /**
     * 判断 蓝牙是否连接
     *
     * @return true 表示蓝牙已连接
     */
    public static boolean isBluetoothHeadsetConnected() {
        // getDefaultAdapter returns null on a device without Bluetooth, so the null check below is
        // needed.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The checks short-circuit, so a null or disabled adapter gives false without querying the
        // profile. Only the CONNECTED state counts; CONNECTING or DISCONNECTING return false.
        return (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()
                && mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET)
                == BluetoothHeadset.STATE_CONNECTED);
    }

    /**
     * Dispatches on the action string. Each branch builds a message and logs it, and only the A2DP
     * connection branch changes app state.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("=========蓝牙接收处理广播========" + intent.getAction());
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String action = intent.getAction();
        switch (action) {
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED: { //配对状态改变
                // A missing extra defaults to BOND_NONE, so it is logged as "not bonded".
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String message;
                switch (bondState) {
                    case BluetoothDevice.BOND_BONDING:
                        message = "Device:" + device.getName() + " bonding.";
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        message = "Device:" + device.getName() + " bonded.";
                        break;
                    case BluetoothDevice.BOND_NONE:
                        message = "Device:" + device.getName() + " not bonded.";
                        break;
                    default:
                        // Unknown bond states return without logging.
                        return;
                }
                Logger.d(message);
                break;
            }
            case BluetoothDevice.ACTION_FOUND: {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                BluetoothClass bluetoothClass = device.getBluetoothClass();
                int deviceClass = bluetoothClass.getDeviceClass();
                String message = "device: " + device.getName() + " 找到指定的蓝牙设备";
                Logger.d(message);
                break;
            }
            case BluetoothAdapter.ACTION_STATE_CHANGED: {
                // A missing state extra gives -1, which falls to the default branch and returns
                // without logging.
                int adapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                String stateStr;
                switch (adapterState) {
                    case BluetoothAdapter.STATE_ON: {
                        stateStr = "BluetoothAdapter is on.";
                        break;
                    }
                    case BluetoothAdapter.STATE_OFF: {
                        stateStr = "BluetoothAdapter is off.";
                        break;
                    }
                    case BluetoothAdapter.STATE_TURNING_ON:
                        stateStr = "BluetoothAdapter is turning on.";
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        stateStr = "BluetoothAdapter is turning off.";
                        break;
                    default:
                        return;
                }
                Logger.d(stateStr);
                break;
            }
            case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED: {
                // Connection state comes from the profile-wide EXTRA_STATE extra. Any value
                // besides the four handled ones is ignored silently.
                int adapterState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                String stateStr;

                switch (adapterState) {
                    case BluetoothProfile.STATE_CONNECTED: {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        stateStr = "device: " + device.getName() + " connected";
                        Logger.d(stateStr);
                        // Headset connected: the speaker is reported closed, so call audio can
                        // stay on the Bluetooth device.
                        setMusicType(false);
                        break;
                    }
                    case BluetoothProfile.STATE_DISCONNECTED: {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        stateStr = "device: " + device.getName() + " disconnected";
                        Logger.d(stateStr);
                        // Headset gone: the speaker is reported open again.
                        setMusicType(true);
                        break;
                    }
                    case BluetoothProfile.STATE_CONNECTING: {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        stateStr = "device: " + device.getName() + " connecting";
                        Logger.d(stateStr);
                        break;
                    }
                    case BluetoothProfile.STATE_DISCONNECTING: {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        stateStr = "device: " + device.getName() + " disconnecting";
                        Logger.d(stateStr);
                        break;
                    }
                }
                break;
            }
            case BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED: {
                // Unlike the other branches, an unrecognised playing state is still logged, as
                // "unkown".
                int adapterState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                String stateStr;

                switch (adapterState) {
                    case BluetoothA2dp.STATE_PLAYING: {
                        stateStr = "state: playing.";
                        break;
                    }
                    case BluetoothA2dp.STATE_NOT_PLAYING: {
                        stateStr = "state: not playing";
                        break;
                    }
                    default: {
                        stateStr = "state: unkown";
                    }
                }
                Logger.d(stateStr);
                break;
            }
        }
    }

    /**
     * Replaces the whole EaseUI settings provider on every call, so the last connect or disconnect
     * wins. Message notification stays allowed, sound and vibration are always off, and only
     * isSpeakerOpened depends on the argument, which the anonymous class captures.
     */
    public void setMusicType(final boolean speakerOpened) {
        EaseUI.getInstance().setSettingsProvider(new EaseUI.EaseSettingsProvider() {
            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                return true;
            }

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                return false;
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                return false;
            }

            @Override
            public boolean isSpeakerOpened() {
                return speakerOpened;
            }
        });
    }
}
