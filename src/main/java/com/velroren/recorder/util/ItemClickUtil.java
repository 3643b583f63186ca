package com.velroren.recorder.util;

import static com.velroren.recorder.global.GlobalArgs.CURRENT_TIME_KEY;
import static com.velroren.recorder.global.GlobalArgs.MESSAGE_CHANGE_CUTTENT_AND_TOTAL_TIME;
import static com.velroren.recorder.global.GlobalArgs.PLAY_SOURCE;
import static com.velroren.recorder.global.GlobalArgs.TOTAL_TIME_KEY;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velroren.recorder.R;
import com.velroren.recorder.adapter.ShowRecordAdapter;
import com.velroren.recorder.application.App;
import com.velroren.recorder.entity.CustomRecordFile;
import com.example.androidutil.util.OtherUtils;
import com.example.androidutil.util.SharepreferenceUtil;

/**
 * 录音列表条目点击：播放该录音并由播放条控制
 */
public class ItemClickUtil {

	private static final int PROGRESS_INTERVAL = 1000;
	private static Handler progressHandler;
	private static Runnable progressUpdater;

	public static void onItemClick(final Context context, final Handler handler, final int position,
			final LinearLayout viewPlayRecordLL, final TextView recordNameTV, final ImageView nowRecordIV,
			final ImageView beforeRecordIV, final ShowRecordAdapter adapter, final ImageView nextRecordIV,
			final SeekBar recordSeekBar) {
		if (position < 0 || position >= adapter.getCount()) {
			return;
		}
		final CustomRecordFile record = adapter.getItem(position);
		if (!play(adapter, record)) {
			return;
		}
		final MediaPlayer player = App.getMediaPlayer();
		App.setOncompleteListener(record, viewPlayRecordLL);
		viewPlayRecordLL.setVisibility(View.VISIBLE);
		recordNameTV.setText(OtherUtils.isEmpty(record.getCustName()) ? record.getPhoneNumber() : record.getCustName());
		nowRecordIV.setImageResource(R.drawable.btn_stop_selector);
		nowRecordIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (player.isPlaying()) {
					player.pause();
					record.setPlayStatue(2);
					nowRecordIV.setImageResource(R.drawable.btn_play_selector);
				} else {
					player.start();
					record.setPlayStatue(1);
					nowRecordIV.setImageResource(R.drawable.btn_stop_selector);
				}
			}
		});
		beforeRecordIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(context, handler, position - 1, viewPlayRecordLL, recordNameTV, nowRecordIV,
						beforeRecordIV, adapter, nextRecordIV, recordSeekBar);
			}
		});
		nextRecordIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(context, handler, position + 1, viewPlayRecordLL, recordNameTV, nowRecordIV,
						beforeRecordIV, adapter, nextRecordIV, recordSeekBar);
			}
		});
		recordSeekBar.setMax(player.getDuration());
		recordSeekBar.setProgress(0);
		recordSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					player.seekTo(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// 播放进度：每秒更新进度条，并把当前/总时间发给界面的handler；播放结束或切换录音时停止
		if (progressHandler != null) {
			progressHandler.removeCallbacks(progressUpdater);
		}
		progressHandler = handler;
		progressUpdater = new Runnable() {
			@Override
			public void run() {
				if (record.getPlayStatue() == 0 || !record.getCustPath().equals(App.getPlaySource())) {
					adapter.notifyDataSetChanged();
					return;
				}
				recordSeekBar.setProgress(player.getCurrentPosition());
				Message msg = handler.obtainMessage(MESSAGE_CHANGE_CUTTENT_AND_TOTAL_TIME);
				Bundle data = new Bundle();
				data.putString(CURRENT_TIME_KEY, FormatUtil.formatAmrDuration(player.getCurrentPosition()));
				data.putString(TOTAL_TIME_KEY, FormatUtil.formatAmrDuration(player.getDuration()));
				msg.setData(data);
				handler.sendMessage(msg);
				handler.postDelayed(this, PROGRESS_INTERVAL);
			}
		};
		handler.post(progressUpdater);
	}

	/**
	 * 从头播放录音，记下播放源，并把该条目标为正在播放
	 * 
	 * @return 是否开始播放
	 */
	public static boolean play(ShowRecordAdapter adapter, CustomRecordFile record) {
		MediaPlayer player = App.getMediaPlayer();
		try {
			player.reset();
			player.setDataSource(record.getCustPath());
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
			player.reset();
			return false;
		}
		App.setPlaySource(record.getCustPath());
		SharepreferenceUtil.setStringDate(PLAY_SOURCE, record.getCustPath());
		adapter.initAllPlayerStatue();
		record.setPlayStatue(1);
		adapter.notifyDataSetChanged();
		return true;
	}
}
