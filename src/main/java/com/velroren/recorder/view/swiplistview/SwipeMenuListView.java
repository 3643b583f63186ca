package com.velroren.recorder.view.swiplistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 向左滑动一行时在该行右侧显示侧滑菜单，向右滑动或点击菜单项后收起
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		/**
		 * @param position 行的位置
		 * @param menu 该行的菜单
		 * @param index 被点击的菜单项序号
		 */
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private ListAdapter swipAdapter;
	private SwipeMenu openMenu;
	private float downX, downY;
	private boolean swiping;
	private final int touchSlop;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.onMenuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		closeMenu();
		swipAdapter = adapter;
		super.setAdapter(adapter == null ? null : new MenuRowAdapter(adapter));
	}

	/**
	 * 打开指定行的侧滑菜单；适配器为BaseSwipListAdapter时由它决定该行能否侧滑
	 */
	public void openMenu(int position) {
		closeMenu();
		if (menuCreator == null || position < 0 || position >= swipAdapter.getCount()) {
			return;
		}
		if (swipAdapter instanceof BaseSwipListAdapter
				&& !((BaseSwipListAdapter) swipAdapter).getSwipEnableByPosition(position)) {
			return;
		}
		final SwipeMenu menu = new SwipeMenu(getContext(), position);
		menuCreator.create(menu);
		for (int i = 0; i < menu.getChildCount(); i++) {
			final int index = i;
			menu.getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					closeMenu();
					if (onMenuItemClickListener != null) {
						onMenuItemClickListener.onMenuItemClick(menu.getPosition(), menu, index);
					}
				}
			});
		}
		openMenu = menu;
		View row = getChildAt(position - getFirstVisiblePosition());
		if (row != null) {
			attachMenu((ViewGroup) row);
		}
	}

	private void attachMenu(ViewGroup row) {
		if (openMenu.getParent() != null) {
			((ViewGroup) openMenu.getParent()).removeView(openMenu);
		}
		row.addView(openMenu, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 收起打开着的侧滑菜单
	 */
	public void closeMenu() {
		if (openMenu != null && openMenu.getParent() != null) {
			((ViewGroup) openMenu.getParent()).removeView(openMenu);
		}
		openMenu = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (swiping) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (swiping) {
				if (ev.getX() < downX) {
					openMenu(pointToPosition((int) downX, (int) downY));
				} else {
					closeMenu();
				}
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 每行外包一层横向布局，打开的菜单加在行内容的右侧
	 */
	private class MenuRowAdapter extends BaseAdapter {
		private final ListAdapter adapter;

		MenuRowAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = convertView == null ? new LinearLayout(getContext()) : (LinearLayout) convertView;
			View content = adapter.getView(position, row.getChildAt(0), row);
			row.removeAllViews();
			row.addView(content, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			if (openMenu != null && openMenu.getPosition() == position) {
				attachMenu(row);
			}
			return row;
		}
	}
}
