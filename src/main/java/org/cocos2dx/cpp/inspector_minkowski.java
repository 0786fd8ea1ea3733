/*
 * On each broadcast it builds one notification on the channel named after the app and posts it
 * under a fixed id.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lll.mahjong.jungle.R;

// The daily reminder: posts a notification that opens the game.
public class inspector_minkowski extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String appName = context.getString(R.string.app_name);
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, Game.class),
				PendingIntent.FLAG_IMMUTABLE);
		// The channel id must match the one Game creates with the app name, because Android 8+
		// drops posts to a missing channel.
		Notification notification = new Notification.Builder(context, appName)
				.setSmallIcon(R.drawable.bg)
				.setContentTitle(appName)
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		// The id is 1 every time, so a new reminder replaces an unread one.
		context.getSystemService(NotificationManager.class).notify(1, notification);
	}
}
