/*
 * Wakes the screen with a wake lock that lasts only a moment and reports whether the screen is on,
 * both through PowerManager.
 */
package com.example.androidutil.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class ScreenUtil {
	/**
	 * 唤醒屏幕
	 */
	public static void wakeUpScreen(Context context) {
		KeyguardManager km = (KeyguardManager) context.getSystemService(context.KEYGUARD_SERVICE);
		// 点亮屏幕后立即释放唤醒锁
		PowerManager pm = (PowerManager) context.getSystemService(context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire; releasing right away leaves the
		// normal screen timeout in charge.
		PowerManager.WakeLock wk = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
		wk.acquire();
		wk.release();
	}

	/**
	 * 检测屏幕是否可用点亮
	 * @return
	 */
	public static boolean isScreenOn(Context context) {
		boolean value = false;
		try {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// Any exception, including a missing service, leaves the result false.
			value = powerManager.isScreenOn();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return value;
	}
}
