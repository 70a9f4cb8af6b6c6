/*
 * Inherits all its behaviour from WXCallbackActivity and adds nothing.
 */
package cn.mitetia.mlyy.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
}
