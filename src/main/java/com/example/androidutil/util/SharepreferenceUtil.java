package com.example.androidutil.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharepreferenceUtil {
	private static SharedPreferences sp;

	/**
	 * 初始化，使用前必须先调用
	 */
	public static void initSharedPreferences(Context context, String name, int mode) {
		sp = context.getSharedPreferences(name, mode);
	}

	public static boolean getBooleanDate(String key) {
		return sp.getBoolean(key, false);
	}

	public static void setBooleanDate(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public static long getLongDate(String key) {
		return sp.getLong(key, 0L);
	}

	public static void setLongDate(String key, long value) {
		sp.edit().putLong(key, value).commit();
	}

	public static void setStringDate(String key, String value) {
		sp.edit().putString(key, value).commit();
	}
}
