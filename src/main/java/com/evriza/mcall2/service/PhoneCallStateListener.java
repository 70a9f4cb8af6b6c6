/*
 * Turns telephony call-state changes into PhoneStateEvent posts on the default EventBus. The
 * inCall flag is set on ringing and cleared on idle, so an IDLE event is posted only after a call
 * that rang. Off-hook is posted every time without touching the flag.
 */
package com.evriza.mcall2.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.evriza.mcall2.entity.event.PhoneStateEvent;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class PhoneCallStateListener extends PhoneStateListener {

    /**
     * Set by RINGING and cleared by IDLE. It suppresses the IDLE events that follow calls which
     * never rang.
     */
    private boolean inCall;

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE: //空闲状态
                // Example: an outgoing call goes OFFHOOK then IDLE without RINGING, so inCall
                // stays false and no IDLE event is posted.
                if (inCall) {
                    inCall = false;
                    Logger.d(": call state idle");

                    EventBus.getDefault().post(new PhoneStateEvent(TelephonyManager.CALL_STATE_IDLE));
                }
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Posted for both answered incoming calls and outgoing calls, because the flag is
                // not consulted.
                EventBus.getDefault().post(new PhoneStateEvent(TelephonyManager.CALL_STATE_OFFHOOK));
                break;

            case TelephonyManager.CALL_STATE_RINGING:
                Logger.d(": call state ringing");
                inCall = true;

                EventBus.getDefault().post(new PhoneStateEvent(TelephonyManager.CALL_STATE_RINGING));

                break;
        }
    }
}
