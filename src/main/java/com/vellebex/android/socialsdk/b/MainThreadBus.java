/*
 * Extends the Otto bus so that every event is delivered on the Android main thread. Posts made on
 * that thread are delivered at once, and posts from other threads are queued to a main-looper
 * Handler.
 */
package com.vellebex.android.socialsdk.b;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadBus extends Bus {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());	

	@Override
	public void post(final Object event) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			super.post(event);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					MainThreadBus.super.post(event);
				}
			});
		}
	}

}
