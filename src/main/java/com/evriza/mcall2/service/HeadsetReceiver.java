package com.evriza.mcall2.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evriza.mcall2.entity.event.HeadsetEvent;
import com.evriza.mcall2.manager.LiveRoomManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by the main screen for wired headset plugs. Unplugging ends the live room's ear
 * return, which needs a headset; either way the screens are told through a HeadsetEvent.
 */
public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return;
        }
        boolean connected = intent.getIntExtra("state", 0) == 1;
        if (!connected) {
            LiveRoomManager.getInstance().closeEnableLoopback();
        }
        EventBus.getDefault().post(new HeadsetEvent(connected));
    }
}
