/*
 * Base class for payment channels: a subclass must build a PayResult, and by default a channel
 * reports itself unsupported, holds no handler and does nothing on init or stop.
 */
package com.telnelia.smspay.callback;

import android.content.Context;
import android.os.Handler;

import com.telnelia.smspay.model.PayResult;

public abstract class PayChannel {
	public abstract PayResult buildResult();
	public boolean isSupported() {
		return false;
	}
	public void stop() {
		
	};
	public void init(Handler handler, Context context) {
		
	}
	public Handler getHandler() {
		return null;
	}
}
