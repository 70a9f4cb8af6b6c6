/*
 * Runs one share of a ShareScene through the Umeng share SDK and reports the outcome as a
 * ShareEvent on the main-thread bus. onCreate reads the scene from the intent extra "scene". The
 * first onResume checks that the target app is installed, then maps the scene type to a platform
 * and starts the share. Listener callbacks post success, error or cancel and finish the activity.
 * For SMS, a flag makes the next onResume inspect the newest sent message and post success only if
 * it matches the scene within 15 seconds.
 */
package com.vellebex.android.socialsdk.share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vellebex.android.socialsdk.AppChecker;
import com.vellebex.android.socialsdk.a.ShareScene;
import com.vellebex.android.socialsdk.b.BusProvider;
import com.vellebex.android.socialsdk.b.ShareEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MyShareActivity extends Activity {
	private String tag = "MyShareActivity";
	private ShareScene scene = null;
	private Context context;
	/**
	 * Set only for type 5 (SMS); it makes the next onResume check the sent messages and finish.
	 */
	private boolean pendingSmsCheck = false;
	/**
	 * Stops later onResume calls, such as the one on returning from the target app, from starting
	 * the share again.
	 */
	private boolean sceneHandled = false;
	/**
	 * Allows at most one SMS success event, since checkSmsSent can be reached from onResume and
	 * from the handler.
	 */
	private boolean smsResultPosted = false;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1)
				checkSmsSent();
		}
	};
	private UMShareListener shareListener = new UMShareListener() {

		@Override
		public void onCancel(SHARE_MEDIA arg0) {
			Log.i(tag, "onCancel");
			// Cancel is not reported for types 3 and 4, the QQ and Qzone scenes.
			if (scene != null && scene.getType() != 4 && scene.getType() != 3)
				BusProvider.getInstance().post(new ShareEvent(2, scene.getType()));
			finish();
		}

		@Override
		public void onError(SHARE_MEDIA arg0, Throwable arg1) {
			Log.i(tag, "onError");
			BusProvider.getInstance().post(new ShareEvent(1, scene.getType()));
			finish();
		}

		@Override
		public void onResult(SHARE_MEDIA arg0) {
			Log.d(tag, "onResult");
			BusProvider.getInstance().post(new ShareEvent(0, scene.getType()));
			finish();
		}

		@Override
		public void onStart(SHARE_MEDIA arg0) {
			// WeChat circle and WeChat close right away
			if ((scene.getType() == 0) || (scene.getType() == 1)) {
				finish();
			}
		}
	};

	private void shareContent(ShareScene scene) {
		// QQ is the fallback when the type matches no case, so any unknown type shares to QQ.
		SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;
		String title = scene.getTitle();
		String content = scene.getDesc();
		String url = scene.getUrl();
		String imageUrl = scene.getThumbnail();

		switch (scene.getType()) {
		case 0:
			shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
			break;
		case 1:
			shareMedia = SHARE_MEDIA.WEIXIN;
			break;
		case 2:
			shareMedia = SHARE_MEDIA.SINA;
			break;
		case 3:
			shareMedia = SHARE_MEDIA.QQ;
			break;
		case 4:
			shareMedia = SHARE_MEDIA.QZONE;
			break;
		case 5:
			shareMedia = SHARE_MEDIA.SMS;
			pendingSmsCheck = true;
			break;
		}

		UMImage image = new UMImage(MyShareActivity.this, imageUrl);
		UMWeb web = new UMWeb(url);
		web.setTitle(title);
		web.setThumb(image);
		web.setDescription(content);

		// 生成分享操作
		ShareAction shareAction = new ShareAction(MyShareActivity.this);

		// 设置回调
		// 调用分享
		shareAction.setPlatform(shareMedia).withMedia(web).setCallback(shareListener).share();
	}

	/**
	 * Types 0 and 1 need WeChat, 2 needs Weibo, and 3 and 4 need QQ; any other type, including 5
	 * (SMS), counts as available.
	 */
	private boolean isPlatformAvailable(int type) {
		boolean ivAvailable = true;
		switch (type) {
		case 0:
		case 1:
			ivAvailable = AppChecker.isInstalledWeChat(context);
			break;
		case 2:
			ivAvailable = AppChecker.isInstalledWeibo(context);
			break;
		case 3:
		case 4:
			ivAvailable = AppChecker.isInstalledQQ(context);
			break;
		}
		return ivAvailable;
	}

	/**
	 * isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older devices only the null
	 * check and isFinishing decide the result.
	 */
	public static boolean isDestroy(MyShareActivity context) {
		boolean result = false;
		if (context == null || context.isFinishing()) {
			result = true;
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				if (context.isDestroyed()) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Reads the newest row of the sent SMS store, ordered by date descending. It posts success
	 * with the scene id when that row is a sent message (type 2) whose body occurs inside the
	 * scene description and whose date is under 15 seconds old.
	 */
	void checkSmsSent() {
		if (smsResultPosted) {
			return;
		}
		try {
			ContentResolver cr = context.getContentResolver();
			Uri uri = Uri.parse("content://sms/sent");
			Cursor cursor = cr.query(uri, null, null, null,
					"date desc");
			if (cursor.moveToFirst()) {
				Log.i(tag, "cursor ...");
				String smsInfo = cursor.getString(cursor.getColumnIndex("body"));
				int smsType = cursor.getInt(cursor.getColumnIndex("type"));
				String timeStr = cursor.getString(cursor.getColumnIndex("date"));
				Log.i(tag, "date=" + timeStr);
				// The date column holds epoch milliseconds, so a message stamped 1,000,000 is
				// accepted until the clock passes 1,015,000.
				long time = Long.valueOf(timeStr);
				long currentTime = System.currentTimeMillis();
				Log.i(tag, "smsInfo=" + smsInfo);
				Log.i(tag, "currentTime=" + currentTime);
				Log.i(tag, "time=" + time);
				Log.i(tag, "(currentTime < time + 15000)="
						+ (currentTime < (time + (15 * 1000))));
				// contains tests whether the description includes the body, so a body that is only
				// part of the description, such as a shortened one, still matches.
				if (smsType == 2 && scene.getDesc().contains(smsInfo) && currentTime < (time + (15 * 1000))) {
					smsResultPosted = true;
					BusProvider.getInstance().post(new ShareEvent(0, scene.getType(), scene.getId()));
				}

			}
			cursor.close();
			Log.i(tag, "cursor close");
		} catch (Exception e) {
			Log.i(tag, "cursor Exception");
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(tag, "requestCode =" + requestCode);
		Log.i(tag, "resultCode =" + resultCode);
		// Hands the result to the Umeng SDK so that platforms answering through an activity result
		// can reach shareListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		Bundle bundle = getIntent().getExtras();
		// This throws if the intent has no extras. A missing "scene" key leaves scene null, and
		// then onResume starts nothing.
		scene = (ShareScene) bundle.getSerializable("scene");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on return from the SMS composer and finishes whether or not a match was found;
		// sceneHandled is already true by then, so the share is not restarted.
		if (pendingSmsCheck) {
			checkSmsSent();
			finish();
		}
		if (!sceneHandled && scene != null) {
			sceneHandled = true;
			// If the required app is missing, the activity reports type 3 and closes before any
			// share is attempted.
			if (!isPlatformAvailable(scene.getType())) {
				BusProvider.getInstance().post(new ShareEvent(3, scene.getType()));
				finish();
				return;
			}
			shareContent(scene);
		}
	}

}
