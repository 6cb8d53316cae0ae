/*
 * Posts and removes the app's single ongoing notification. Both methods use C.NOTIF_ID, so posting
 * again replaces the shown notification and cancelling removes it.
 */
package com.zenlefen.keyboardswitch;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotificationUtils {
	public static void showNotification(Context context) {
		CharSequence contentTitle = context.getText(R.string.app_name);
	    CharSequence contentText = context.getText(R.string.switch_text);

	    NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		
	    Notification notification = new Notification(R.drawable.widget, contentTitle,
	                                                 System.currentTimeMillis());
	    
	    notification.flags |= Notification.FLAG_ONGOING_EVENT; //non-swipable
	    
	    Intent i = new Intent(context, Provider.class);
	    i.setAction(C.ACTION_CLICK);
	    // Tapping the notification sends an ACTION_CLICK broadcast to Provider. With request code
	    // 0 and flags 0, repeated calls reuse a matching existing PendingIntent.
	    PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
	    notification.setLatestEventInfo(context, contentTitle, contentText, pi);
	    
	    nm.notify(C.NOTIF_ID, notification);
	}
	
	/**
	 * Removes the notification posted under the same id. Cancelling when none is shown has no
	 * effect.
	 */
	public static void hideNotification(Context context) {
		((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE))
		.cancel(C.NOTIF_ID);
	}
}
