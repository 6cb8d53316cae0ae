/*
 * Drives Provider and the settings notification under Robolectric, with PickerShadow counting
 * picker openings. The widget test clicks the real button view and lets the main looper deliver
 * the broadcast, then checks the picker count and the vibrator time. The notification test sends
 * the notification's content intent in the same way.
 */
package com.zenlefen.keyboardswitch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickerShadow.class)
public class ProviderTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void widgetButtonOpensPickerAndVibratesOnlyWhenSet() {
		PickerShadow.shown = 0;
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		int id = widgets.createWidget(Provider.class, R.layout.widget_layout);
		Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);

		widgets.getViewFor(id).findViewById(R.id.button).performClick();
		// The click only sends a broadcast, so idling the looper runs onReceive before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, PickerShadow.shown);
		assertEquals(0, shadowOf(vibrator).getMilliseconds());

		context.getSharedPreferences(C.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(C.VIBRATE, true).commit();
		widgets.getViewFor(id).findViewById(R.id.button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, PickerShadow.shown);
		// The first click left the time at 0 because the preference was unset; the second click
		// uses the 50 ms that Provider passes to vibrate().
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void notificationTapOpensPicker() throws Exception {
		PickerShadow.shown = 0;
		context.getSharedPreferences(C.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(C.SHOW_NOTIFS, true).commit();
		// Launching with the notification flag stored is what leaves a notification for the next
		// lines to read.
		Robolectric.buildActivity(SettingsActivity.class).setup();
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		shadowOf(nm).getNotification(C.NOTIF_ID).contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, PickerShadow.shown);
	}
}
