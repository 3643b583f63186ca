package com.example.androidutil.util;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "androidutil";

	/**
	 * 打印异常信息
	 */
	public static void showErrorMessage(Exception e) {
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}
}
