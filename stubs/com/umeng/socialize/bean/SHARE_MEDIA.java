package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's platform names (the Umeng share SDK is not served): the platforms the
 * app shares to and signs in with.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, SMS
}
