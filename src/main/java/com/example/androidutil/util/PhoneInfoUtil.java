/*
 * Returns the device model from Build.MODEL; the context argument is not read.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.os.Build;

public class PhoneInfoUtil {
	/**
	 * 获取手机型号
	 * @param context
	 * @return
	 */
	public static String getPhoneBrand(Context context) {	
		return Build.MODEL;
	}
}
