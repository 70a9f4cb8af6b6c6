/*
 * Holds the NetWorkUserInfo for the current room in one process-wide instance. getInstance creates
 * it lazily. clearData drops the stored info, so a later getNetWorkUserInfo returns null until it
 * is set again.
 */
package com.evriza.mcall2.entity.roomData;

import com.evriza.mcall2.entity.NetWorkUserInfo;

public class DoubleRoomData {
    private NetWorkUserInfo netWorkUserInfo;//房间用户信息
    /**
     * volatile lets a thread that skips the lock still see a fully built instance.
     */
    private static volatile DoubleRoomData instance = null;
    private DoubleRoomData(){
    }
    public static DoubleRoomData getInstance() {
        // The local copy reads the volatile field once on the fast path, where the instance
        // already exists.
        DoubleRoomData singleton = instance;
        if (singleton == null) {
            synchronized (DoubleRoomData.class) {
                singleton = instance;
                if (instance == null) {
                    singleton = new DoubleRoomData();
                    instance = singleton;
                }
            }
        }
        return singleton;
    }
    /**
     * Only releases the user info. The singleton itself stays alive for the next room.
     */
    public void clearData(){
        if (netWorkUserInfo!=null){
            netWorkUserInfo=null;
        }


    }

    public NetWorkUserInfo getNetWorkUserInfo() {
        return netWorkUserInfo;
    }

    public void setNetWorkUserInfo(NetWorkUserInfo netWorkUserInfo) {
        this.netWorkUserInfo = netWorkUserInfo;
    }
}
