/*
 * Callback through which the player manager reports its integer event codes.
 */
package com.evriza.mcall2.audio;

public interface MediaPlayerEventListener {
    public void mediaPlayerEvent(int event);
}
