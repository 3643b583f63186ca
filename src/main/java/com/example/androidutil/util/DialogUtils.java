package com.example.androidutil.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.example.androidutil.R;

public class DialogUtils {
	/**
	 * 创建一个显示指定View的对话框，由调用者决定何时show()
	 */
	public static Dialog show(Context context, View view) {
		Dialog dialog = new Dialog(context, R.style.recommend_isntall_style);
		dialog.setContentView(view);
		return dialog;
	}
}
