/*
 * Stand-in for the Hyphenate chat SDK's EMConnectionListener (com.hyphenate): told when the
 * client connects to or is cut off from the chat server.
 */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
