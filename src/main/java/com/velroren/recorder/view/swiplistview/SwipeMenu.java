package com.velroren.recorder.view.swiplistview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.androidutil.util.ConvertUtils;

/**
 * 列表中一行的侧滑菜单，由SwipeMenuCreator按该行的位置填入菜单项
 */
public class SwipeMenu extends LinearLayout {

	private static final int ITEM_WIDTH_DP = 80;
	private final int position;

	public SwipeMenu(Context context, int position) {
		super(context);
		this.position = position;
		setOrientation(HORIZONTAL);
	}

	/**
	 * 菜单所属行在列表中的位置
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * 添加一个菜单项
	 * 
	 * @param titleRes 文字资源
	 * @param backgroundRes 背景资源
	 */
	public void addMenuItem(int titleRes, int backgroundRes) {
		TextView item = new TextView(getContext());
		item.setText(titleRes);
		item.setBackgroundResource(backgroundRes);
		item.setGravity(Gravity.CENTER);
		item.setTextColor(0xFFFFFFFF);
		addView(item, new LayoutParams(ConvertUtils.dp2px(getContext(), ITEM_WIDTH_DP), LayoutParams.MATCH_PARENT));
	}
}
