/*
 * Home-screen widget whose button sends a click broadcast back to this same receiver. onUpdate
 * wires the button on every widget instance, and onReceive turns that broadcast into an optional
 * short vibration followed by the keyboard picker.
 */
package com.zenlefen.keyboardswitch;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.RemoteViews;

public class Provider extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
			Intent i = new Intent(context, Provider.class);
			i.setAction(C.ACTION_CLICK);
			// Request code 0 and an identical intent mean all widgets share one PendingIntent, and
			// the click carries no widget id.
			views.setOnClickPendingIntent(R.id.button, PendingIntent.getBroadcast(context, 0, i, 0));
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		if (C.ACTION_CLICK.equals(intent.getAction())) {
			// Vibration stays off when the preference was never stored.
			if (context.getSharedPreferences(C.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(C.VIBRATE, false))
				((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
			Utils.showInputMethodPicker(context);
		}
	}
}
