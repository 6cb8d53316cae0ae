/*
 * Reposts the ongoing switch notification whenever a broadcast arrives, but only if the at-boot
 * and show-notification preferences saved by the settings screen are both true.
 */
package com.zenlefen.keyboardswitch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = context.getSharedPreferences(
				C.PREFS_NAME, Context.MODE_PRIVATE);
		boolean atBoot = prefs.getBoolean(C.AT_BOOT, false);
		boolean showNotif = prefs.getBoolean(C.SHOW_NOTIFS, false);
		if (atBoot && showNotif)
			NotificationUtils.showNotification(context);
	}
}
