package com.velroren.recorder.view.swiplistview;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;

import com.velroren.recorder.R;
import com.velroren.recorder.adapter.ShowRecordAdapter;
import com.velroren.recorder.application.App;
import com.velroren.recorder.callback.DeleteRecordCallBack;
import com.velroren.recorder.entity.CustomRecordFile;
import com.velroren.recorder.util.DbUtil;
import com.velroren.recorder.util.ItemClickUtil;
import com.example.androidutil.util.FileUtil;

/**
 * 录音列表的侧滑菜单：播放（开始、暂停、继续）和删除
 */
public class SwipeMenuUtil {

	private static final int MENU_PLAY = 0;
	private static final int MENU_DELETE = 1;

	public static void initWordSwipeMenuCreator(final Context context, final ShowRecordAdapter adapter,
			SwipeMenuListView listView, final DeleteRecordCallBack callBack, final LinearLayout viewPlayRecordLL) {
		listView.setMenuCreator(new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				int playStatue = adapter.getItem(menu.getPosition()).getPlayStatue();
				int playTitle = playStatue == 0 ? R.string.slide_start
						: playStatue == 1 ? R.string.slide_pause : R.string.slide_goon;
				menu.addMenuItem(playTitle, R.drawable.slide_edit_selector);
				menu.addMenuItem(R.string.slide_delete, R.drawable.slide_delete_selector);
			}
		});
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				CustomRecordFile record = adapter.getItem(position);
				MediaPlayer player = App.getMediaPlayer();
				switch (index) {
				case MENU_PLAY:
					if (record.getPlayStatue() == 1) {
						player.pause();
						record.setPlayStatue(2);
					} else if (record.getPlayStatue() == 2) {
						player.start();
						record.setPlayStatue(1);
					} else if (ItemClickUtil.play(adapter, record)) {
						// 播放条属于点击播放的录音，这里从菜单播放其他录音时收起它
						viewPlayRecordLL.setVisibility(View.GONE);
						App.setOncompleteListener(record, viewPlayRecordLL);
					}
					adapter.notifyDataSetChanged();
					break;
				case MENU_DELETE:
					DbUtil.delete(App.getHelper(context), record.getCustPath());
					FileUtil.deleteFileByPath(record.getCustPath());
					if (record.getCustPath().equals(App.getPlaySource())) {
						if (player.isPlaying()) {
							player.stop();
						}
						player.reset();
						viewPlayRecordLL.setVisibility(View.GONE);
					}
					adapter.getList().remove(position);
					adapter.notifyDataSetChanged();
					callBack.onSuccess();
					break;
				}
			}
		});
	}
}
