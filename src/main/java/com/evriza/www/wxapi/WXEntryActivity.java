/*
 * Adds no behavior and inherits all handling from the Umeng WeChat callback activity.
 */
package com.evriza.www.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
