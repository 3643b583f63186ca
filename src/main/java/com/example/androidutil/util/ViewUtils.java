package com.example.androidutil.util;

import android.app.Activity;
import android.view.View;

public class ViewUtils {
	/**
	 * 在Activity中查找控件，返回调用者需要的类型
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T find(Activity activity, int id) {
		return (T) activity.findViewById(id);
	}

	/**
	 * 在View中查找控件，返回调用者需要的类型
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View view, int id) {
		return (T) view.findViewById(id);
	}

	/**
	 * 设置多个控件的可见性
	 */
	public static void setVisibility(int visibility, View... views) {
		for (View view : views) {
			view.setVisibility(visibility);
		}
	}
}
