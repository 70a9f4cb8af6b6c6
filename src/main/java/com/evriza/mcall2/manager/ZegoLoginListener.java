/*
 * Callback interface for a successful room login, given the stream info array.
 */
package com.evriza.mcall2.manager;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface ZegoLoginListener {
    void onLoginSuccess(ZegoStreamInfo[] zegoStreamInfos);
}
