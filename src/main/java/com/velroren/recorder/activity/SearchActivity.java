/*
 * Searches stored recordings by keyword and plays them. Each text change, each tap on the search
 * icon and each resume reruns searchListByword, which queries the database, refreshes every
 * result's name, size, date, phone number and duration from its file on disk, then shows either
 * the list or a "no record" message. Tapping an item hands the adapter, the player panel's views
 * and a Handler to ItemClickUtil; the Handler receives progress messages and updates the time
 * label. A shared App flag records whether playback started from this screen, and Back uses it to
 * decide between stopping the player and leaving.
 */
package com.velroren.recorder.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velroren.recorder.R;
import com.velroren.recorder.adapter.ShowRecordAdapter;
import com.velroren.recorder.application.App;
import com.velroren.recorder.callback.DeleteRecordCallBack;
import com.velroren.recorder.entity.CustomRecordFile;
import com.velroren.recorder.util.DbUtil;
import com.velroren.recorder.util.FormatUtil;
import com.velroren.recorder.util.ItemClickUtil;
import com.velroren.recorder.view.swiplistview.SwipeMenuListView;
import com.velroren.recorder.view.swiplistview.SwipeMenuUtil;
import com.example.androidutil.util.FileUtil;
import com.example.androidutil.util.OtherUtils;
import com.example.androidutil.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public class SearchActivity extends Activity implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView searchWordIV, backIV;
	private EditText searchWordET;
	private TextView noDataTV;
	private SwipeMenuListView showSearchRecordsLV;
	private LinearLayout viewPlayRecordLL;
	private TextView recordNameTV, currentTotalotalTimeTV;
	private ImageView nowRecordIV, beforeRecordIV, nextRecordIV;
	private SeekBar recordSeekBar;
	/**
	 * Backing list shared with showRecordAdapter; searches clear and refill it in place, so the
	 * adapter always sees the same list object.
	 */
	private ArrayList<CustomRecordFile> showAllRecordList = new ArrayList<CustomRecordFile>();
	private ShowRecordAdapter showRecordAdapter;
	/**
	 * Created in initView on the main thread, so handleMessage runs there and may update views.
	 */
	private Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Searching again on resume picks up recordings whose files changed while the screen was
		// away.
		searchListByword(false);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// Init views
	private void initView() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				// Only this message code is handled; its bundle carries already formatted current
				// and total times under current_key and total_key.
				if (msg.what == 100004) {
					Bundle bd = msg.getData();
					String timeStr = bd.getString("current_key");
					String timeTotal = bd.getString("total_key");
					currentTotalotalTimeTV.setText(getString(R.string.current_total_progress, timeStr, timeTotal));
				}
			};
		};
		// Clears the shared flag so Back stops only playback started by a tap here.
		App.setSearchItemClick(false);
		backIV = (ImageView) ViewUtils.find(this, R.id.back_iv);
		noDataTV = (TextView) ViewUtils.find(this, R.id.no_data_tv);
		searchWordIV = (ImageView) ViewUtils.find(this, R.id.search_word_iv);
		searchWordET = (EditText) ViewUtils.find(this, R.id.search_words_et);
		showSearchRecordsLV = (SwipeMenuListView) ViewUtils.find(this,
				R.id.show_search_records_lv);
		viewPlayRecordLL = (LinearLayout) ViewUtils.find(this,
				R.id.view_play_record);
		recordNameTV = (TextView) ViewUtils.find(viewPlayRecordLL,
				R.id.record_name_tv);
		nowRecordIV = (ImageView) ViewUtils.find(viewPlayRecordLL,
				R.id.now_record_iv);
		beforeRecordIV = (ImageView) ViewUtils.find(viewPlayRecordLL,
				R.id.before_record_iv);
		nextRecordIV = (ImageView) ViewUtils.find(viewPlayRecordLL,
				R.id.next_record_iv);
		recordSeekBar = (SeekBar) ViewUtils.find(viewPlayRecordLL,
				R.id.record_progress_pb);
		currentTotalotalTimeTV = (TextView) ViewUtils.find(viewPlayRecordLL,
				R.id.current_total_time_tv);
	}

	// Init listeners
	private void initListener() {
		backIV.setOnClickListener(this);
		searchWordIV.setOnClickListener(this);
		searchWordET.addTextChangedListener(this);
		showSearchRecordsLV.setOnItemClickListener(this);
	}

	// Init Parameters
	private void initData() {
		showRecordAdapter = new ShowRecordAdapter(SearchActivity.this,
				showAllRecordList);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.search_word_iv:
			searchListByword(true);
			break;
		default:
			break;
		}
	}
	
	private void searchListByword(boolean flag){
		String searchWords = searchWordET.getText().toString();
		// With empty text the list is hidden and the no-record message is shown, without querying.
		if (!OtherUtils.isEmpty(searchWords)) {
			showAllRecordList.clear();
			ArrayList<CustomRecordFile> searchRecords = DbUtil.selectBySearchWord(App.getHelper(SearchActivity.this), searchWords);
			for(CustomRecordFile record: searchRecords){
				// The database supplies only the path; size, date and duration are read from the
				// file each time, so the display follows what is on disk.
				File file = new File(record.getCustPath());
				record.setName(FileUtil.getFileNameNoEx(file.getName()));
				record.setCustPath(file.getPath());
				record.setFileLength(file.length());
				record.setLastModifyTime(file.lastModified());
				// The phone number is the file name up to the first underscore, so "5551234_in"
				// gives "5551234"; a name with no underscore is used whole.
				int numberEnd = record.getName().indexOf("_");
				record.setPhoneNumber(numberEnd < 0 ? record.getName() : record.getName().substring(0, numberEnd));
				// The duration is computed from the AMR file, then turned into the display string
				// from that number.
				record.setDurationLong(FormatUtil.getAmrDuration(file));
				record.setDuration(FormatUtil.formatAmrDuration(record.getDurationLong()));
			}
			showAllRecordList.addAll(searchRecords);
			if (showAllRecordList.size() > 0) {
				// The adapter and swipe menu are attached again on every search that finds
				// results.
				showSearchRecordsLV.setAdapter(showRecordAdapter);
				SwipeMenuUtil.initWordSwipeMenuCreator(SearchActivity.this,
						showRecordAdapter, showSearchRecordsLV,
						new DeleteRecordCallBack() {
							@Override
							public void onSuccess() {
							}
						}, viewPlayRecordLL);
				showSearchRecordsLV.setVisibility(View.VISIBLE);
				noDataTV.setVisibility(View.GONE);
			} else {
				showSearchRecordsLV.setVisibility(View.GONE);
				noDataTV.setVisibility(View.VISIBLE);
				noDataTV.setText(R.string.no_record);
			}
		} else {
			showSearchRecordsLV.setVisibility(View.GONE);
			noDataTV.setVisibility(View.VISIBLE);
			noDataTV.setText(R.string.no_record);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		searchListByword(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Set before playback starts so onBackPressed knows the player was started from this
		// screen.
		App.setSearchItemClick(true);
		ItemClickUtil.onItemClick(SearchActivity.this, handler,
				position,  viewPlayRecordLL,
				 recordNameTV,  nowRecordIV,  beforeRecordIV,
				 showRecordAdapter,	nextRecordIV,  recordSeekBar);
	}
	
	@Override
	public void onBackPressed() {
		// While a recording started here is playing, Back stops and resets the shared player,
		// clears each item's play state and hides the panel instead of leaving; the next Back then
		// finishes. Playback started elsewhere does not stop the screen from closing.
		if(App.getMediaPlayer().isPlaying()){
			if (App.isSearchItemClick()) {
				App.getMediaPlayer().stop();
				App.getMediaPlayer().reset();
				showRecordAdapter.initAllPlayerStatue();
				showRecordAdapter.notifyDataSetChanged();
				viewPlayRecordLL.setVisibility(View.GONE);
			}else{
				super.onBackPressed();;
			}
		}else{
			super.onBackPressed();
		}
	}
}
