/*
 * Lazily creates one shared MainThreadBus on the first call and returns that same instance
 * afterwards.
 */
package com.vellebex.android.socialsdk.b;

public class BusProvider {

	private static MainThreadBus bus;

	public static MainThreadBus getInstance() {
		if (bus == null) {
			bus = new MainThreadBus();
		}
		return bus;
	}
}
