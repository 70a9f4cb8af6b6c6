package com.vellebex.android.socialsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vellebex.android.socialsdk.a.UserInfo;
import com.vellebex.android.socialsdk.b.AuthResult;
import com.vellebex.android.socialsdk.b.BusProvider;

/**
 * Stand-in for the social SDK's sign-in entry (com.vellebex.android.socialsdk.SocialSdk), which
 * signs in through the WeChat and QQ apps and their servers; those cannot be had. A sign-in is
 * answered as one the user left: an AuthResult of type 3 (cancelled) on the app's bus, on the
 * main thread. Only a test's own call to answerNextWith may make the next answer a signed-in
 * user (type 1).
 */
public class SocialSdk {
    private static UserInfo nextUser;

    public static void answerNextWith(UserInfo user) {
        nextUser = user;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void doOauthVerify(Activity activity, SHARE_MEDIA platform) {
        final AuthResult result = nextUser == null ? new AuthResult(3) : new AuthResult(1, nextUser);
        nextUser = null;
        new Handler(Looper.getMainLooper()).post(() -> BusProvider.getInstance().post(result));
    }

    /** QQ's answer comes back here; no QQ sign-in is ever started, so there is none to read. */
    public static void oauthQQCallback(int requestCode, int resultCode, Intent data) {
    }
}
