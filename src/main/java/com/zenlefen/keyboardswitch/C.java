/*
 * Shared constants: the preference file and key names, the log tag, the notification click action
 * and id, and the current version code.
 */
package com.zenlefen.keyboardswitch;

public class C {
	public static final String PREFS_NAME = "QKSPREFS";
	public static final String NUM_LAUNCHED = "LAUNCHED";
	public static final String LAST_VERSION = "LAST_VERSION";
	public static final String SHOW_NOTIFS = "SHOW_NOTIFS";
	public static final String AT_BOOT     = "AT_BOOT";
	public static final String VIBRATE     = "VIBRATE";
	public static final String TAG = "QuickKeyboardSwitch";
	public static final String ACTION_CLICK = "ACTION_CLICK";
	public static final int NOTIF_ID = 10;
	/**
	 * When the stored LAST_VERSION is below this, the settings screen shows the changelog and then
	 * saves this value.
	 */
	public static final int VERSION_CODE = 7;
}
