/*
 * Stand-in for the push-ad SDK (an ad service is not rebuilt here), under the package name the
 * code gives it. Starting it only records that push ads were started.
 */
package com.flGHLGYZ.QORsmLAi38716;

import android.content.Context;

public class Airpush {
	/** True once any caller has started push ads in this process. */
	public static boolean started = false;

	Context context;

	public Airpush(Context context) {
		this.context = context;
	}

	public void startPushNotification(boolean testMode) {
		started = true;
	}
}
