/*
 * Stand-in for EaseUI's EaseUI (com.hyphenate.easeui), the Hyphenate UI kit's entry point. It
 * starts the chat client stand-in (EMClient) and holds the notifier and the app's providers.
 */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {

    /** The app's switches for message notifications. */
    public interface EaseSettingsProvider {
        boolean isMsgNotifyAllowed(EMMessage message);

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);

        boolean isSpeakerOpened();
    }

    /** Gives the profile (nickname, avatar) of a chat user. */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private static final EaseUI INSTANCE = new EaseUI();

    private final EaseNotifier notifier = new EaseNotifier();
    private EaseSettingsProvider settingsProvider;
    private boolean inited;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** Starts the chat client once; returns false when it was started already. */
    public synchronized boolean init(Context context, EMOptions options) {
        if (inited) {
            return false;
        }
        EMClient.getInstance().init(context, options);
        notifier.init(context.getApplicationContext());
        inited = true;
        return true;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    /**
     * The app registers no profile provider (it caches chat users' profiles in HXUserUtils), so
     * there is none to give.
     */
    public EaseUserProfileProvider getUserProfileProvider() {
        return null;
    }
}
