/*
 * Posts and cancels one notification under a fixed id. cancelNotification uses the same number, so
 * the two values must stay equal. On API 26 and above it first creates a "notify" channel and
 * rebuilds the notification through a Notification.Builder with that channel, then attaches the
 * ringtone URI as its sound.
 */
package com.example.androidutil.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

public class NotificationUtil {
	/**
	 * 【发送通知】
	 * 
	 * @param context
	 */
	public static void sendNotification(Context context) {
		NotificationManager manger = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		int notifyID = 76580;
		Notification notification = new Notification();
		// 没有小图标时系统拒绝通知，用应用图标
		notification.icon = context.getApplicationInfo().icon;
		// Android 8.0起通知要有渠道，否则不显示
		if (Build.VERSION.SDK_INT >= 26) {
			// Creating a channel whose id already exists does not duplicate it, so repeated sends
			// are allowed.
			manger.createNotificationChannel(new NotificationChannel("notify", "notify", NotificationManager.IMPORTANCE_DEFAULT));
			// recoverBuilder starts from the existing notification's fields, so the icon set above
			// carries over into the rebuilt notification.
			notification = Notification.Builder.recoverBuilder(context, notification).setChannelId("notify").build();
		}
		// On API 26 and above, playback follows the channel's sound setting rather than this
		// field.
		notification.sound = getSystemDefultRingtoneUri(context);
		manger.notify(notifyID, notification);
	}
	/**
	 * cacel通知栏通知
	 * @param context
	 */
	public static void cancelNotification(Context context){
		NotificationManager manger = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
		int notifyID = 76580;
		manger.cancel(notifyID);
	}
	/**
	 * 【获取系统默认铃声的Uri】
	 * 
	 * @param context
	 * @return
	 */
	private static Uri getSystemDefultRingtoneUri(Context context) {
		// TYPE_RINGTONE gives the phone ringtone, not the notification sound; the result can be
		// null if none is set.
		return RingtoneManager.getActualDefaultRingtoneUri(context,
				RingtoneManager.TYPE_RINGTONE);
	}
}
