/*
 * Turns a string resource id into text, treating 0 as no resource so that getString is never
 * called with it.
 */
package com.example.androidutil.util;

import android.content.Context;

public class StringUtils {
	/**
	 * 获取展示内容
	 * 资源id为0,返回null
	 * 资源id存在,根据资源id返回String
	 * @param resourceId
	 * @return
	 */
	public static String valueOf(Context context,int resourceId){
		String data ;
		data = resourceId ==0?null:context.getString(resourceId);
		return data;
	}
}
