/*
 * Converts between strings, numbers and display units. The parse methods log failures and return 0
 * instead of throwing. ByteToBig and numToString scale large counts into text with one decimal
 * place. The dp, px and sp helpers use the screen density from the given Context or Resources.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.content.res.Resources;

import java.text.DecimalFormat;

/**
 * 转化工具类
 */
public class ConvertUtils {
	/**
	 * String转long
	 * 
	 * @param str
	 * @return 转化失败时返回0
	 */
	public static long parseStringToLong(String str) {
		long t = 0;
		// Long.parseLong also throws NumberFormatException for null, so null and "abc" both give 0
		// after being logged.
		try {
			t = Long.parseLong(str);
		} catch (NumberFormatException e) {
			LogUtils.showErrorMessage(e);
		}
		return t;
	}

	/**
	 * Byte单位转化，大于1024B转化为KB，M，G单位
	 * 
	 * @param byteValue
	 * @return
	 */
	public static String ByteToBig(long byteValue) {
		double speed = byteValue;
		String speedStr = "B";
		// Example: 1536 gives 1.5KB and 3145728 gives 3072 KB, then 3.0M. Exactly 1024 fails the
		// strict test and stays "1024.0B".
		if (byteValue > 1024) {
			speed = (double) byteValue / 1024.0;
			speedStr = "KB";
			if (speed > 1024.0) {
				speed = (double) speed / 1024.0;
				speedStr = "M";
			}
			if (speed > 1024.0) {
				speed = (double) speed / 1024.0;
				speedStr = "G";
			}
		}
		// Rounds to one decimal by scaling by 10: 1.26 becomes 12.6, then 13, then 1.3.
		speed = Math.round(speed * 10) / 10.0;
		return speed + speedStr;
	}

	/**
	 * 保留一位小数
	 * 
	 * @param value
	 * @return
	 */
	public static String continueToHaveOneBit(double value) {
		// "#.0" always prints one decimal place but drops a leading zero, so 0.5 prints ".5" and
		// 3.14 prints "3.1".
		DecimalFormat df = new DecimalFormat("#.0");
		return df.format(value);
	}

	/**
	 * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest integer: 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px 的单位 转成为 dp
	 * 
	 * @param context
	 * @param pxValue
	 * @return
	 */
	public static int pxToDp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	// sp转成px
	public static float sp2px(Resources resources, float sp) {
		final float scale = resources.getDisplayMetrics().scaledDensity;
		// Not rounded, unlike the dp conversions, and scaledDensity includes the user's font-size
		// setting.
		return sp * scale;
	}

	@SuppressWarnings("unchecked")
	public static <T> T convertObject(Object obj) {
		if (obj == null)
			return null;
		// Unchecked cast: a wrong T fails with ClassCastException only where the result is used.
		return (T)obj;
	}

	
	/**
	 * String转Integer
	 * 
	 * @param str
	 * @return 转化失败时返回0
	 */
	public static int parseStringToInt(String str) {
		int num = 0;
		try {
			num = Integer.parseInt(str);
		} catch (NumberFormatException e) {
			LogUtils.showErrorMessage(e);
		}
		return num;
	}
	 public static String numToString(long num) {
	    	String s;
	    	// Example: 123456 gives 12.3456, which rounds to 12.3万, while exactly 10000 stays
	    	// "10000". Values over 10000 万 move on to 亿.
	    	if (num > 10000) {
	    		double speed = (double) num / 10000;
	    		String speedStr = "万";
	    		if (speed > 10000.0) {
	    			speed = (double) speed / 10000.0;
	    			speedStr = "亿";
	    		}
	    		speed = Math.round(speed * 10) / 10.0;
	    		s = speed + speedStr;
	    	} else {
	    		s = String.valueOf(num);
	    	}
	    	return s;
	    }
}
