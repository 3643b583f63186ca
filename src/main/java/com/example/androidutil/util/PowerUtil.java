/*
 * Acquires a partial wake lock, which keeps the CPU running while the screen may go off, and
 * releases it. The lock returned by initPower is the one that must be passed to destoryPower.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.os.PowerManager;

public class PowerUtil {
	/**
	 * 获取并持有唤醒锁
	 * @param context
	 * @return
	 */
	private PowerManager.WakeLock initPower(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "weak device");
		// Acquired with no timeout, so it is held until release is called.
		wl.acquire();
		return wl;
	}

	/**
	 * 释放唤醒锁
	 */
	private void destoryPower(PowerManager.WakeLock wl) {
		wl.release();
	}
}
