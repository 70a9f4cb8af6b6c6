/*
 * Holds the current music item's event data and a flag for whether it was reached from the player
 * page, in one lazily created shared instance; there is no reset, so both keep their values until
 * overwritten.
 */
package com.evriza.mcall2.floatWindow.state;

import com.evriza.mcall2.entity.event.PlayerItemContentEvent;

public class MusicPlayerCache {

    private PlayerItemContentEvent musicPInfo;
    private static volatile MusicPlayerCache instance;
    private boolean fromPlayerPage;

    private MusicPlayerCache() {
    }

    public static MusicPlayerCache getInstance() {
        // The inner null check under the lock stops two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (MusicPlayerCache.class) {
                if (instance == null) {
                    instance = new MusicPlayerCache();
                }
            }
        }
        return instance;
    }

    public PlayerItemContentEvent getMusicPInfo() {
        return musicPInfo;
    }

    public void setMusicPInfo(PlayerItemContentEvent musicPInfo) {
        this.musicPInfo = musicPInfo;
    }

    public boolean isFromPlayerPage() {
        return fromPlayerPage;
    }

    public void setFromPlayerPage(boolean fromPlayerPage) {
        this.fromPlayerPage = fromPlayerPage;
    }
}
