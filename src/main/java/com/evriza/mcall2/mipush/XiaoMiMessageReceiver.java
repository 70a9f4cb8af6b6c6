/*
 * Receives MiPush callbacks. A pass-through message has its extras turned into a MiPushInfo, built
 * into an Intent, and shown as a local notification through NotificationHelper. All other
 * callbacks only record the topic, alias, registration id or accept-time window in instance fields
 * and log. The url field picks the Intent target: an "http" url opens the web view screen, any
 * other url is read as "className?query" with the class loaded by reflection, and an empty url
 * opens the main screen. None of the fields is read except in log calls.
 */
package com.evriza.mcall2.mipush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evriza.mcall2.activity.CheckDoubleRoomInfoActivity;
import com.evriza.mcall2.activity.CheckNetCallInfoActivity;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.ViewUrlActivity;
import com.evriza.mcall2.entity.MiPushInfo;
import com.evriza.mcall2.notification.NotificationHelper;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.orhanobut.logger.Logger;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;
import java.util.Map;

public class XiaoMiMessageReceiver extends PushMessageReceiver {
  private String TAG = XiaoMiMessageReceiver.class.getSimpleName();
  private String mRegId;
  private String mTopic;
  private String mAlias;
  private String mStartTime;
  private String mEndTime;
  private String mMessage;

  /**
   * 解析MiPush推送过来的数据
   *
   * @param mContext 当前上下文对象
   * @param message MiPush推送过来的数据
   */
  private void parseMessage(Context mContext, MiPushMessage message) {
    // The extras map is written to JSON and parsed back, so extras whose keys match MiPushInfo
    // field names fill those fields.
    Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
    String pushContent = gson.toJson(message.getExtra());
    MiPushInfo pushInfo = gson.fromJson(pushContent, MiPushInfo.class);
    // If the extras map is null, Gson writes the text "null" and reads it back as null, so no
    // notification is shown.
    if (pushInfo == null) return;

    Logger.d("push content =" + pushContent);
    Logger.d("url =" + pushInfo.getUrl());
    Logger.d("title =" + pushInfo.getTitle());

    // The component and extras are set case by case below; the same Intent then goes to the
    // notification.
    Intent intent = new Intent();
    //在非Activity的上下文中启动Activity需要此Flag
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (!TextUtils.isEmpty(pushInfo.getUrl())) {
      //可以打开网页
      if (pushInfo.getUrl().startsWith("http")) {
        try {
          intent.setClass(mContext, ViewUrlActivity.class);
          intent.putExtra("key_url", pushInfo.getUrl());
          intent.putExtra("key_title", pushInfo.getTitle());
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        String url = pushInfo.getUrl();
        // The "?" is escaped because split takes a regex. For example,
        // "com.a.FooActivity?OrderID=12&x=y" gives ["com.a.FooActivity", "OrderID=12&x=y"], and a
        // url with no "?" gives one element.
        String[] split = url.split("\\?");

        Logger.d("数组长度 ----- " + split.length);

        if (split.length > 0) {
          if (!TextUtils.isEmpty(split[0])) {
            try {
              // split[0] must be a fully qualified class name. If it cannot be loaded, the trace
              // is printed and the Intent keeps no component, but the notification is still shown.
              Class<?> aClass = Class.forName(split[0]);
              intent.setClass(mContext, aClass);
            } catch (ClassNotFoundException e) {
              e.printStackTrace();
            }
          }
          if (split.length >= 2 && !TextUtils.isEmpty(split[1])) {
            // Each entry of the map built from the query part becomes a String extra with the same
            // key.
            Map<String, String> paramsMap = CommonUtils.formatIntentData(split[1]);
            for (Map.Entry<String, String> item : paramsMap.entrySet()) {
              Logger.d("the key =:" + item.getKey() + ",and the value =:" + item.getValue());
              //将订单ID存起来
              if ("OrderID".equals(item.getKey())) {
                PreferenceUtils.putString(mContext.getApplicationContext(), "new_net_call_orderid",
                    paramsMap.get("OrderID"));
              }
              intent.putExtra(item.getKey(), item.getValue());
            }
          }
          if (!TextUtils.isEmpty(pushInfo.getUrl())) {
            // The url is matched by substring against the simple names of the two call-info
            // screens to set the "call_is_double" preference: false for the net-call screen, true
            // for the double-room screen, and left unchanged otherwise.
            if (pushInfo.getUrl().contains(CheckNetCallInfoActivity.class.getSimpleName())) {
              Logger.d("--1--");
              PreferenceUtils.putBoolean(mContext.getApplicationContext(), "call_is_double", false);
            } else if (pushInfo.getUrl().contains(CheckDoubleRoomInfoActivity.class.getSimpleName())) {
              Logger.d("--2--");
              PreferenceUtils.putBoolean(mContext.getApplicationContext(), "call_is_double", true);
            } else {
              Logger.d("--3--");
            }
          } else {
            Logger.d("--4--");
          }
        } else {
          // Reached only when split returns an empty array, for example for the url "?" or "??".
          // No notification is shown.
          return;
        }
      }
    } else {
      // A null or empty url falls back to the main screen.
      intent.setClass(mContext, MainActivity.class);
    }
    // Every path except the two early returns ends here, with "normal" and the fixed title text
    // passed along with the Intent.
    NotificationHelper.getInstance()
        .showNotification(mContext.getApplicationContext(), pushInfo, intent,
            "normal", "推送消息");
  }

  /**
   * Unlike the click and arrival callbacks, this one stores the extras JSON (not the plain
   * content) in mMessage, and it is the only one that builds a notification.
   */
  @Override public void onReceivePassThroughMessage(Context context, MiPushMessage registerMessage) {
    Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
    String pushContent = gson.toJson(registerMessage.getExtra());
    mMessage = pushContent;
    Log.i(TAG, "onReceivePassThroughMessage:" + mMessage);
    // The topic takes precedence; the alias is recorded only when the message has no topic.
    if (!TextUtils.isEmpty(registerMessage.getTopic())) {
      mTopic = registerMessage.getTopic();
    } else if (!TextUtils.isEmpty(registerMessage.getAlias())) {
      mAlias = registerMessage.getAlias();
    }

    parseMessage(context, registerMessage);
  }

  /**
   * Only records content, topic or alias and logs the message; it starts no screen.
   */
  @Override public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    mMessage = message.getContent();
    if (!TextUtils.isEmpty(message.getTopic())) {
      mTopic = message.getTopic();
    } else if (!TextUtils.isEmpty(message.getAlias())) {
      mAlias = message.getAlias();
    }
    Log.i(TAG, "onNotificationMessageClicked getTitle=" + message.getTitle());
    Log.i(TAG, "onNotificationMessageClicked:"
        + JSONObject.toJSONString(message));
  }

  /**
   * Does the same as the click callback, so mMessage holds the plain content of the latest arrived
   * message.
   */
  @Override public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    mMessage = message.getContent();
    if (!TextUtils.isEmpty(message.getTopic())) {
      mTopic = message.getTopic();
    } else if (!TextUtils.isEmpty(message.getAlias())) {
      mAlias = message.getAlias();
    }
    Log.i(TAG, "onNotificationMessageArrived getTitle=" + message.getTitle());
    Log.i(TAG, "onNotificationMessageArrived:"
        + JSONObject.toJSONString(message));
  }

  /**
   * Each known command updates its field only when the result code is 0. The first argument gives
   * the id, alias or topic; unknown commands are only logged.
   */
  @Override public void onCommandResult(Context context, MiPushCommandMessage message) {
    String command = message.getCommand();
    List<String> arguments = message.getCommandArguments();
    // Arguments may be null or short; a missing position becomes null instead of throwing.
    String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
    String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
    if ("register".equals(command)) {
      if (message.getResultCode() == 0L) {
        mRegId = cmdArg1;
      }
    } else if ("set-alias".equals(command)) {
      if (message.getResultCode() == 0L) {
        mAlias = cmdArg1;
      }
    } else if ("unset-alias".equals(command)) {
      if (message.getResultCode() == 0L) {
        mAlias = cmdArg1;
      }
    } else if ("subscribe-topic".equals(command)) {
      if (message.getResultCode() == 0L) {
        mTopic = cmdArg1;
      }
    } else if ("unsubscibe-topic".equals(command)) {
      if (message.getResultCode() == 0L) {
        mTopic = cmdArg1;
      }
    } else if ("accept-time".equals(command)) {
      if (message.getResultCode() == 0L) {
        mStartTime = cmdArg1;
        mEndTime = cmdArg2;
      }
    }
    Logger.d("onCommandResult mRegId= ---- " + mTopic);
    Logger.d("onCommandResult mRegId= ---- " + command);

    Log.i(TAG, "onCommandResult mRegId=" + mRegId);
    Log.i(TAG,  "onCommandResult:"
        + JSONObject.toJSONString(message));
  }

  /**
   * Handles only "register". A nonzero result code returns before logging, so mRegId keeps its
   * earlier value.
   */
  @Override public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    String command = message.getCommand();
    List<String> arguments = message.getCommandArguments();
    String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
    String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
    if ("register".equals(command)) {
      if (message.getResultCode() == 0L) {
        mRegId = cmdArg1;
      } else {
        return;
      }
      Log.i(TAG, "onReceiveRegisterResult mRegId=" + mRegId);
      Log.i(TAG, "onReceiveRegisterResult:"
          + JSONObject.toJSONString(message));
    }
  }

  /**
   * The superclass handler runs first; then the title and the whole message as JSON are logged.
   */
  @Override public void onReceiveMessage(Context context, MiPushMessage message) {
    super.onReceiveMessage(context, message);
    Log.i(TAG, "getTitle=" + message.getTitle());
    Log.i(TAG, "onReceiveMessage:"
        + JSONObject.toJSONString(message));
  }
}
