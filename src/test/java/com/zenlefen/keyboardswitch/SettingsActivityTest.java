/*
 * Behaviour tests for the settings activity that share the application's preferences and
 * notification manager through fields. Helpers launch the activity as the launcher would and spot
 * a newly opened dialog by comparing Robolectric's latest alert dialog before and after. Another
 * helper clicks a dialog button and reads the store link it opens. Tests store preferences before
 * launching and then check what the activity shows: change log, rate prompt, checkboxes, boot
 * broadcast and the two buttons.
 */
package com.zenlefen.keyboardswitch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickerShadow.class)
public class SettingsActivityTest {
	private final Application context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences(C.PREFS_NAME, Context.MODE_PRIVATE);
	private final NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

	/** Opens the app as its launcher does. */
	private Activity launch() {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	/** Launches the app and returns the dialog it opened last, or null. */
	private AlertDialog launchDialog() {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The comparison is by identity, so a launch that opens no dialog returns null instead of
		// a dialog left over from an earlier launch.
		return dialog == before ? null : dialog;
	}

	private String click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Idling first runs any work the click posted; the result is the data URI of the activity
		// the button started.
		return shadowOf(context).getNextStartedActivity().getDataString();
	}

	@Test
	public void opensWithControlsAsStoredAndHelpPage() throws Exception {
		prefs.edit().putBoolean(C.VIBRATE, true).putBoolean(C.AT_BOOT, true).commit();
		Activity activity = launch();
		assertEquals("Change keyboard", ((Button)activity.findViewById(R.id.button1)).getText());
		assertEquals("Keyboard settings", ((Button)activity.findViewById(R.id.keyboardsettings)).getText());
		CheckBox notif = activity.findViewById(R.id.checkNotif);
		CheckBox boot = activity.findViewById(R.id.checkBoot);
		assertEquals("Show notification", notif.getText());
		assertTrue(!notif.isChecked() && ((CheckBox)activity.findViewById(R.id.checkVibrate)).isChecked());
		// With notifications off, the boot box shows its stored state but stays disabled.
		assertTrue(boot.isChecked() && !boot.isEnabled());
		assertEquals("file:///android_asset/index.html", shadowOf((WebView)activity.findViewById(R.id.webView1)).getLastLoadedUrl());
		// Opening the asset checks that index.html is packaged, because open() throws when the
		// asset is missing.
		context.getAssets().open("index.html").close();
	}

	@Test
	public void changeLogShowsOncePerVersion() {
		AlertDialog dialog = launchDialog();
		assertEquals("What's new", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Version 7\n• Change keyboard"));
		assertEquals(C.VERSION_CODE, prefs.getInt(C.LAST_VERSION, 0));
		// Per the rate test, launch 4 shows no rate prompt, so null here means the change log
		// stays hidden once the current version is recorded.
		prefs.edit().putInt(C.NUM_LAUNCHED, 3).commit();
		assertNull(launchDialog());
		// An older stored version makes the next launch count as an upgrade, so the change log
		// shows again.
		prefs.edit().putInt(C.LAST_VERSION, C.VERSION_CODE - 1).commit();
		assertEquals("What's new", shadowOf(launchDialog()).getTitle());
	}

	@Test
	public void rateDialogOnSecondAndEverySixthLaunchOpensStorePages() {
		// Storing the current version suppresses the change log, which leaves the rate prompt as
		// the only dialog.
		prefs.edit().putInt(C.LAST_VERSION, C.VERSION_CODE).commit();
		AlertDialog[] dialogs = new AlertDialog[7];
		// Index 0 is unused, so dialogs[n] belongs to launch n; only launches 2 and 6 prompt.
		for (int n = 1; n <= 6; n++)
			dialogs[n] = launchDialog();
		assertTrue(dialogs[1] == null && dialogs[3] == null && dialogs[4] == null && dialogs[5] == null);
		assertEquals("market://details?id=com.zenlefen.keyboardswitch", click(dialogs[2], AlertDialog.BUTTON_POSITIVE));
		// The negative button of the later prompt leads to the donate package's store page.
		assertEquals("market://details?id=com.zenlefen.keyboardswitchdonate", click(dialogs[6], AlertDialog.BUTTON_NEGATIVE));
	}

	@Test
	public void notificationBoxPostsOrCancelsAndEnablesBootBox() {
		Activity activity = launch();
		CheckBox notif = activity.findViewById(R.id.checkNotif);
		CheckBox boot = activity.findViewById(R.id.checkBoot);
		// The first click turns notifications on, which posts the notification and enables the
		// boot box.
		notif.performClick();
		Notification notification = shadowOf(nm).getNotification(C.NOTIF_ID);
		assertEquals("Keyboard Switch", shadowOf(notification).getContentTitle());
		assertEquals("Tap to change keyboard", shadowOf(notification).getContentText());
		assertTrue(boot.isEnabled());

		boot.performClick();
		// Turning notifications off removes the notification and disables the boot box, yet the
		// boot flag ticked just before stays stored.
		notif.performClick();
		assertNull(shadowOf(nm).getNotification(C.NOTIF_ID));
		assertTrue(!boot.isEnabled() && prefs.getBoolean(C.AT_BOOT, false));

		notif.performClick();
		// The notification is cancelled by hand before relaunching, so the check shows that a
		// launch posts it again while the flag is on.
		nm.cancelAll();
		activity = launch();
		assertNotNull(shadowOf(nm).getNotification(C.NOTIF_ID));
		assertTrue(((CheckBox)activity.findViewById(R.id.checkNotif)).isChecked());
	}

	@Test
	public void vibrateBoxStoresAndToasts() {
		CheckBox vibrate = launch().findViewById(R.id.checkVibrate);
		vibrate.performClick();
		assertTrue(prefs.getBoolean(C.VIBRATE, false));
		assertEquals("Will vibrate", ShadowToast.getTextOfLatestToast());
		vibrate.performClick();
		assertFalse(prefs.getBoolean(C.VIBRATE, true));
		assertEquals("Will not vibrate", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bootPostsNotificationOnlyWithBothFlags() {
		prefs.edit().putBoolean(C.AT_BOOT, true).commit();
		boot();
		prefs.edit().putBoolean(C.AT_BOOT, false).putBoolean(C.SHOW_NOTIFS, true).commit();
		boot();
		// Neither flag alone posts anything, so both earlier boots leave the manager empty.
		assertEquals(0, shadowOf(nm).size());
		prefs.edit().putBoolean(C.AT_BOOT, true).commit();
		boot();
		assertNotNull(shadowOf(nm).getNotification(C.NOTIF_ID));
	}

	private void boot() {
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper delivers the broadcast before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void buttonsOpenPickerOrErrorAndKeyboardSettings() {
		PickerShadow.shown = 0;
		Activity activity = launch();
		activity.findViewById(R.id.button1).performClick();
		assertEquals(1, PickerShadow.shown);
		// Without the input method service the button cannot open the picker, so the count stays
		// at 1 and an error toast appears.
		Shadow.<ShadowContextImpl>extract(activity.getBaseContext()).removeSystemService(Context.INPUT_METHOD_SERVICE);
		activity.findViewById(R.id.button1).performClick();
		assertEquals(1, PickerShadow.shown);
		assertEquals("Error", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.keyboardsettings).performClick();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
