package com.velroren.recorder.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class ShowPopWindowUtil {
	/**
	 * 创建显示content的下拉菜单，点击外部关闭；由调用者决定显示位置
	 */
	public static PopupWindow showPopupWindow(View anchor, View content, Context context) {
		PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.white)));
		popupWindow.setOutsideTouchable(true);
		return popupWindow;
	}
}
