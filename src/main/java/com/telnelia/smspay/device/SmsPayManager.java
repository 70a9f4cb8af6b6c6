/*
 * Holds one shared payment session. setContext stores the Context, after which getInstance can
 * create the single manager. startPay records the app key, channel and callback, resets the
 * per-payment fields, loads the last stored PhoneInfo and opens the payment activity. The public
 * fields carry session state for code that reads the same instance.
 */
package com.telnelia.smspay.device;

import android.content.Context;
import android.content.Intent;

import com.telnelia.smspay.PayResultCallback;
import com.telnelia.smspay.database.InfoStore;
import com.telnelia.smspay.model.OrderParams;
import com.telnelia.smspay.model.AppConfig;
import com.telnelia.smspay.model.PayInfo;
import com.telnelia.smspay.model.PayResult;
import com.telnelia.smspay.model.PhoneInfo;
import com.telnelia.smspay.model.ServerResponse;

public final class SmsPayManager {
	private static Context appContext;
	private static SmsPayManager instance;
	
	private String appKey;
	private String channel;
	private PayResultCallback callback;
	public OrderParams config;
	
	public String payCode;
	public String phoneNumber;
	
	public boolean initialized = false; 
	public boolean paying = false;
	public boolean payStarted = false;
	public boolean payDone = false; 
	public boolean simChecked = false; 
	public boolean simReady = false; 
	public boolean networkChecked = false;
	public boolean networkReady = false;
	public boolean payFailed = false; 
	public boolean cancelled = false;
	public String message = "";
	public long timestamp = 0;
	public String[] tags;
	public String errorMessage = "";
	public String resultCode = "";
	public int retryCount = 0;
	public int maxRetry = 0;
	public PayResult simInfo = null;
	public PhoneInfo channelConfig = null;
	public ServerResponse userInfo = null;
	public AppConfig serverConfig = null;
	public AppConfig backupServerConfig = null;
	public PayInfo payResult = null;
	public PayResult payOrder = null;
	
	
	/**
	 * getInstance throws IllegalArgumentException from here until setContext has been given a
	 * non-null Context.
	 */
	private SmsPayManager() {
		if (SmsPayManager.appContext == null) {
			throw new IllegalArgumentException(
					"must init Context first!");
		}
	}
	
	public synchronized static SmsPayManager getInstance() {
		if (instance == null) {
			synchronized(SmsPayManager.class) {
				if (instance == null) {
					instance = new SmsPayManager();
				}
			}
		}
		
		return instance;
	}
	
	public static void setContext(Context context) {
		SmsPayManager.appContext = context;
	}
	
	//调用支付sdk的入口方法
	public final void startPay(String appKey, String channel, PayResultCallback callback) {
		this.appKey = appKey;
		this.channel = channel;
		this.callback = callback;
		// config is built only on the first call, so a later startPay with another appKey keeps
		// the first OrderParams.
		if (this.config == null){
			this.config = new OrderParams(appKey);
		}
		
		// initialized, paying, payCode, phoneNumber and resultCode are not reset and carry over
		// between payments; payResult becomes a fresh PayInfo rather than null.
		payStarted = false;
		payDone = false;
		payFailed = false;
		simChecked = false;
		simReady = false;
		networkChecked = false;
		networkReady = false;
		cancelled = false;
		message = "";
		timestamp = 0;
		tags = null;
		errorMessage = "";
		retryCount = 0;
		maxRetry = 0;
		simInfo = null;
		userInfo = null;
		serverConfig = null;
		backupServerConfig = null;
		payResult = new PayInfo();
		payOrder = null;
		
		channelConfig = InfoStore.getInstance(appContext).getLatestPhoneInfo();
		
		// If the store has nothing, an empty PhoneInfo is used, so channelConfig is never null
		// after startPay.
		if (channelConfig == null) {
			channelConfig = new PhoneInfo();
		}
		
		Intent intent = new Intent();
		intent.setClassName(appContext, "com.telnelia.smspay.TelneliaSmsPayActivity");
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context that
		// is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appContext.startActivity(intent);
	}
	
	public final PayResultCallback getCallback() {
		return this.callback;
	}
	
	public final String getChannel() {
		return this.channel;
	}
}
