package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

/**
 * Stand-in for Xiaomi push's client (the Xiaomi push SDK and its servers are not here). Each
 * request is done at once and answered the way the service answers: a command result with code 0,
 * broadcast to this app's receiver (ACTION_RECEIVE_MESSAGE, limited to the app's package). A
 * registration is given a new random registration id.
 */
public class MiPushClient {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_COMMAND = "key_command";
    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appID, String appKey) {
        answer(context, COMMAND_REGISTER, UUID.randomUUID().toString());
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        answer(context, "set-account", userAccount);
    }

    public static void subscribe(Context context, String topic, String category) {
        answer(context, "subscribe-topic", topic);
    }

    private static void answer(Context context, String command, String argument) {
        MiPushCommandMessage message = new MiPushCommandMessage(command, Collections.singletonList(argument), 0L);
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        context.sendBroadcast(intent.putExtra(EXTRA_COMMAND, message));
    }
}
