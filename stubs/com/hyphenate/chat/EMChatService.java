/*
 * Stand-in for the Hyphenate chat SDK's EMChatService (com.hyphenate.chat), the background
 * service the SDK keeps running. This stand-in's client runs in the app's process, so the service
 * has nothing to do.
 */
package com.hyphenate.chat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class EMChatService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
