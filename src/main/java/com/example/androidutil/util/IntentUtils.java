package com.example.androidutil.util;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {
	/**
	 * 跳转到指定的Activity
	 */
	public static void goTo(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}
}
