/*
 * Shows short toasts from a plain string, a resource id, or a format resource with one argument.
 * The Handler variants post the call to the handler's thread, so a toast can be requested from a
 * background thread when the handler belongs to the main looper.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * 根据id弹出提示语
	 * 
	 * @param context
	 * @param msg 提示语Id
	 */
	public static void showInfo(Context context, int msg) {
		Toast t = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		t.show();
	}
	public static void showInfo(Context context, int res, String msg) {
		// getString(res, msg) fills the resource's format placeholder; for example, a resource
		// "Hello %1$s" with "x" shows "Hello x".
		Toast t = Toast.makeText(context, context.getResources().getString(res, msg), Toast.LENGTH_SHORT);
		t.show();
	}
	/**
	 * 弹出提示语
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showInfo(Context context, String msg) {
		Toast t = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		t.show();
	}
	
	public static void show(Handler handler, final String toastInfo, final Context context) {
		
		// A null handler shows nothing and raises no error.
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					showInfo(context, toastInfo);
				}
			});
		}

	}

	public static void show(Handler handler, final int toastInfoRes, final Context context) {
		
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// The resource is resolved when the runnable runs on the handler's thread, not
					// at post time.
					showInfo(context, context.getString(toastInfoRes));
				}
			});
		}

	}
}
