/*
 * Lists the recordings found in two folders on the main screen and handles bulk deletion, a
 * storage-limit setting, a low-storage warning and an update prompt. Each load runs on a
 * background thread started by initData, which reads both folders through selectDestDir, sorts the
 * records newest first and posts a result code to the handler. The handler swaps the list on the
 * main thread and resets the isInitFinish guard so the next load may start. The
 * isShowSelceCheckBox flag, the delete button, the search icon and the adapter checkboxes are
 * switched together in several places and must stay in step. Playback uses App's shared media
 * player, which back presses and deletions stop or reset.
 */
package com.velroren.recorder.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.velroren.recorder.R;
import com.velroren.recorder.adapter.ShowRecordAdapter;
import com.velroren.recorder.application.App;
import com.velroren.recorder.callback.DeleteRecordCallBack;
import com.velroren.recorder.entity.CustomRecordFile;
import com.velroren.recorder.global.GlobalArgs;
import com.velroren.recorder.util.ContactUtil;
import com.velroren.recorder.util.DbUtil;
import com.velroren.recorder.util.FormatUtil;
import com.velroren.recorder.util.ItemClickUtil;
import com.velroren.recorder.util.ShowPopWindowUtil;
import com.velroren.recorder.view.swiplistview.SwipeMenuListView;
import com.velroren.recorder.view.swiplistview.SwipeMenuUtil;
import com.example.androidutil.util.AnimationUtil;
import com.example.androidutil.util.DialogUtils;
import com.example.androidutil.util.FileUtil;
import com.example.androidutil.util.HandlerUtils;
import com.example.androidutil.util.IntentUtils;
import com.example.androidutil.util.OtherUtils;
import com.example.androidutil.util.SharepreferenceUtil;
import com.example.androidutil.util.ToastUtil;
import com.example.androidutil.util.UpdateUtil;
import com.example.androidutil.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 主页面
 * 
 */
public class HomeActivity extends Activity implements OnClickListener,
		OnItemClickListener {

	// 加载数据时的等待动画
	private ImageView waitInitIV;
	// 为空提示
	private TextView noDataTV;
	// 显示录音文件的ListView
	private SwipeMenuListView showRecordLV;
	// 更多操作
	private ImageView moreRecordIV;
	// 搜索
	private ImageView searchRecordIV;
	// 关于我们
	private ImageView aboutUsIV;

	// 所有录音文件数据
	private ArrayList<CustomRecordFile> showAllRecordList = new ArrayList<CustomRecordFile>();
	// 录音文件适配器
	private ShowRecordAdapter showRecordAdapter;

	// 更多操作的popwindow
	private PopupWindow morepopwindow;

	// 是否显示复选框
	private boolean isShowSelceCheckBox = false;
	// 是否可以加载数据
	private boolean isInitFinish = true;

	// (更多按钮)删除选中录音文件
	private TextView deleteSelectRecordTV;

	// 播放录音的布局
	private LinearLayout viewPlayRecordLL;
	// 播放录音文件的名字
	private TextView recordNameTV;
	// 正在播放录音文件或录音文件暂停
	private ImageView nowRecordIV;
	// 录音文件播放上一个图标按钮
	private ImageView beforeRecordIV;
	// 录音文件播放下一个图标按钮
	private ImageView nextRecordIV;
	// 录音文件的播放进度
	private SeekBar recordSeekBar;
	// 录音文件的当前播放时间/总时间
	private TextView currentTotalotalTimeTV;

	// 要初始化的数据
	private ContentResolver resolver;
	
	// 更新提示的dialog
	protected Dialog updateDialog;
	/**
	 * Built in initView before any load can start. It handles the update-check result,
	 * time-progress messages (100004) and the load results 100001 to 100003, all on the main
	 * thread.
	 */
	private Handler handler;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.updateOnlineConfig(this);
		setContentView(R.layout.activity_home);
		// initView must run before initListeners, because the listeners are set on the views it
		// looks up. No data is loaded here, since onResume follows and calls initData.
		initView();
		initListeners();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A new intent reloads the list. If a load started by onResume is still running, the
		// isInitFinish guard turns one of the two calls into a no-op.
		super.onNewIntent(intent);
		// 重新加载录音数据
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 如果点击了搜索列表上的播放条目如果程序在前台就隐藏播放布局
		if (App.isSearchItemClick()) {
			viewPlayRecordLL.setVisibility(View.GONE);
		}
		// Reloads on every return to the screen, so recordings added while away appear.
		initData();
		
		// 检查更新：有新版本时handler收到999，否则收到998
		UpdateUtil.initUpdateGet(getApplicationContext(),
				"http://update.example/verification.php?act=version",
				getFilesDir() + "/aochuangrecoder.apk",
				handler,
				UpdateUtil.getVersion(HomeActivity.this),
				"downurl",
				"filesize",
				"md5",
				999,
				998,
				"version");
		
		
		
		
		// 检查可用内存是否小于指定内存空间
		long availAbleSize = FileUtil.getAvailaleSize();
		// 如果可用内存小于用户指定空间
		if (availAbleSize < SharepreferenceUtil
				.getLongDate(GlobalArgs.LIMIT_STORAGE)) {
			// 如果仓库警告的界面或dialog为空就填充布局
			if (OtherUtils.isEmpty(noStorageWarnView)
					|| OtherUtils.isEmpty(noStorageWarnDialog)) {
				// The view and dialog are built once and reused on later resumes. Because the
				// check uses OR, a missing view or a missing dialog rebuilds both.
				noStorageWarnView = View.inflate(this,
						R.layout.view_no_storage_warn, null);
				noStorageWarnDialog = DialogUtils.show(this, noStorageWarnView);
			}
			// 初始化界面各控件
			TextView storageWarnTV = ViewUtils.find(noStorageWarnView,
					R.id.storage_warn_tv);
			// Text and listeners are set again each time the warning appears, so the shown limit
			// follows the latest saved value.
			storageWarnTV.setText(getString(R.string.no_storage, FileUtil
					.FormetFileSize(SharepreferenceUtil
							.getLongDate(GlobalArgs.LIMIT_STORAGE))));
			TextView cancelClearTV = ViewUtils.find(noStorageWarnView,
					R.id.cancel_clear_tv);
			TextView confirmClearTV = ViewUtils.find(noStorageWarnView,
					R.id.confirm_clear_tv);
			// 设置点击事件
			// 以下OnClick和自定义工具类的使用时点击清理仓库的操作
			cancelClearTV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 noStorageWarnDialog.dismiss();
				}
			});
			confirmClearTV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 // Opens the system content picker for any openable file type. The warning
					 // dialog is closed after the picker starts.
					 Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					 intent.setType("*/*");
					 intent.addCategory(Intent.CATEGORY_OPENABLE);
					 startActivity(intent);
					
					 noStorageWarnDialog.dismiss();
				}
			});
			// 显示对话框
			noStorageWarnDialog.show();
		}
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 页面暂停时复位复选框
		showRecordAdapter.hiddenAllRecordCheck();
		isShowSelceCheckBox = false;
		deleteSelectRecordTV.setVisibility(View.GONE);
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化界面控件
	 * 
	 */
	private void initView() {
		//显示更新obj是apk在手机上的绝对地址
		handler = new Handler(){
			@Override
			public synchronized void handleMessage(Message msg) {
				// msg.obj is read as the saved apk path, as the comment above describes.
				if (msg.what == 999) {// 有新版本
					// Only one update dialog exists at a time. Both buttons set the field back to
					// null so a later 999 can show a new one.
					if (updateDialog == null) {
						final String fileSavePath = (String) msg.obj;
						View view = View.inflate(getApplicationContext(),
								R.layout.dialog_update, null);
						TextView updateNowTV = ViewUtils.find(view, R.id.update_now);
						TextView updateNextTV = ViewUtils.find(view, R.id.update_next);
						updateDialog = DialogUtils.show(HomeActivity.this, view);
						if (updateDialog != null) {
							// The dialog is not cancelable, so it closes only through one of its
							// two buttons.
							updateDialog.setCancelable(false);
							updateNowTV.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									updateDialog.dismiss();
									updateDialog = null;
									//安装最新的apk
									UpdateUtil.installApk(getApplicationContext(), fileSavePath);
								}
							});
							updateNextTV.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									updateDialog.dismiss();
									updateDialog = null;
								}
							});
							// If showing the dialog throws, the failure is only logged.
							try {
								updateDialog.show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					
				} else if(msg.what==100004){
					//进度
					Bundle data=msg.getData();
					// Both strings come from the message's Bundle under current_key and total_key
					// and fill the current/total time label.
					String currentTime=data.getString("current_key");
					String totalTime=data.getString("total_key");
					currentTotalotalTimeTV.setText(getString(R.string.current_total_progress, currentTime, totalTime));
				} else {
					// Every other code, 998 included, reaches this branch. Resetting isInitFinish
					// lets the next initData run, and the search icon and spinner are reset
					// whatever the code was.
					isInitFinish = true;
					switch (msg.what) {
					// 刷新数据
					case 100001:
						// Replaces, in place, the contents of the list passed to the adapter's
						// constructor with the sorted list from the load thread, rather than
						// swapping the reference.
						showAllRecordList.clear();
						showAllRecordList.addAll((ArrayList<CustomRecordFile>) msg.obj);
						showRecordLV.setAdapter(showRecordAdapter);
						// The swipe menu is configured again on each refresh. Its callback posts
						// 100002 once a swipe delete leaves the adapter empty, which switches the
						// screen to the empty-state text.
						SwipeMenuUtil.initWordSwipeMenuCreator(
								HomeActivity.this,
								showRecordAdapter,
								showRecordLV,
								new DeleteRecordCallBack() {
									@Override
									public void onSuccess() {
										if (showRecordAdapter.getCount() == 0) {
											HandlerUtils.sendEmpty(
													handler,
													100002);
										}
									}
								}, viewPlayRecordLL);
						showRecordLV.setVisibility(View.VISIBLE);
						noDataTV.setVisibility(View.GONE);
						// Hands the adapter's current list to DbUtil.insertList with the app's
						// database helper after each successful load.
						DbUtil.insertList(App.getHelper(HomeActivity.this),
								showRecordAdapter.getList());
						break;
					// 没数据
					case 100002:
						showAllRecordList.clear();
						showRecordLV.setVisibility(View.GONE);
						noDataTV.setVisibility(View.VISIBLE);
						noDataTV.setText(R.string.no_record);
						break;
					// 加载出错，重新加载
					case 100003:
						// Starts the load again. This works because isInitFinish was set true at
						// the top of this branch.
						initData();
						break ;
					}
					searchRecordIV.setVisibility(View.VISIBLE);
					AnimationUtil.stopAnimation(waitInitIV);
				}
				
			}
		};
		resolver = getContentResolver();
		// 等待数据
		waitInitIV = ViewUtils.find(this, R.id.waitting_iv);
		// 无数据提示信息
		noDataTV = ViewUtils.find(this, R.id.no_data_tv);
		// 显示所有的录音文件
		showRecordLV = ViewUtils.find(this, R.id.show_record_lv);
		// 更多操作
		moreRecordIV = ViewUtils.find(this, R.id.more_record_iv);
		// 搜索录音文件
		searchRecordIV = ViewUtils.find(this, R.id.search_record_iv);
		// Kept invisible until the first load result arrives; the handler then shows it.
		searchRecordIV.setVisibility(View.INVISIBLE);
		// 关于我们
		aboutUsIV = ViewUtils.find(this, R.id.about_us_iv);
		// 显示录音文件的adapter
		showRecordAdapter = new ShowRecordAdapter(this, showAllRecordList);
		// 播放录音界面
		viewPlayRecordLL = ViewUtils.find(this, R.id.view_play_record);
		// 播发的录音文件名字
		recordNameTV = ViewUtils.find(viewPlayRecordLL, R.id.record_name_tv);
		// 播放暂停录音按钮
		nowRecordIV = ViewUtils.find(viewPlayRecordLL, R.id.now_record_iv);
		// 播放上一个录音按钮
		beforeRecordIV = ViewUtils
				.find(viewPlayRecordLL, R.id.before_record_iv);
		// 播放下一个录音按钮
		nextRecordIV = ViewUtils.find(viewPlayRecordLL, R.id.next_record_iv);
		// 播放录音文件的进度
		recordSeekBar = ViewUtils.find(viewPlayRecordLL, R.id.record_progress_pb);
		currentTotalotalTimeTV=ViewUtils.find(viewPlayRecordLL, R.id.current_total_time_tv);
		// 删除选中录音
		deleteSelectRecordTV = ViewUtils.find(this, R.id.delete_select_record_tv);
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void initData() {
		// Guards against overlapping loads: only one background read runs at a time, and the
		// handler resets the flag when any result arrives.
		if (isInitFinish) {
			isInitFinish = false;

			waitInitIV.setVisibility(View.VISIBLE);
			noDataTV.setVisibility(View.GONE);
			showRecordLV.setVisibility(View.GONE);

			AnimationUtil.startAnimation(waitInitIV, R.anim.waitting);

			new Thread() {
				public void run() {

					try {
						// 在子线程中读到新的集合，主线程收到后再替换原来的数据
						ArrayList<CustomRecordFile> loadRecordList = new ArrayList<CustomRecordFile>();
						// 录音文件目录
						String recordFileSavePath = FileUtil.getCacheDir();
						// 读取录音目录下的所有文件
						loadRecordList
								.addAll(selectDestDir(recordFileSavePath));

						// A second folder under the app's internal cache. Its entries are merged
						// with the first folder's before sorting.
						File cacheFile = new File(getCacheDir() + "/Record"
								+ "/".toString());
						if (!OtherUtils.isEmpty(cacheFile)) {
							loadRecordList.addAll(selectDestDir(cacheFile
									.getPath()));
						}

						if (loadRecordList.size() > 0) {
							// 降序排列
							Collections.sort(loadRecordList,
									new Comparator<CustomRecordFile>() {
										@Override
										public int compare(
												CustomRecordFile first,
												CustomRecordFile second) {
											// Comparing second to first gives a descending order:
											// files modified at times 200 and 100 come out as 200,
											// then 100.
											return second.getLastModifyTime()
													.compareTo(
															first.getLastModifyTime());
										}
									});
							HandlerUtils.send(handler,
									100001, loadRecordList);
						} else {
							// When neither folder holds a file, the thread posts 100002, the empty
							// state.
							HandlerUtils.sendEmpty(handler,
									100002);
						}

					} catch (Exception e) {
						// Any exception during the read posts 100003, which makes the handler
						// start the load again.
						HandlerUtils.sendEmpty(handler,
								100003);
						e.printStackTrace();
					}

				};
			}.start();
		}
	}

	/**
	 * 初始化点击事件
	 * 
	 */
	private void initListeners() {
		moreRecordIV.setOnClickListener(this);
		aboutUsIV.setOnClickListener(this);
		showRecordLV.setOnItemClickListener(this);
		searchRecordIV.setOnClickListener(this);

		deleteSelectRecordTV.setOnClickListener(this);
	}

	/**
	 * 点击事件
	 * 
	 */
	@Override
	public void onClick(View v) {
		// Handles the toolbar icons, the delete-selected button and the items of the more popup,
		// which all route to this method.
		switch (v.getId()) {
		// 搜索录音文件
		case R.id.search_record_iv:
			IntentUtils.goTo(HomeActivity.this, SearchActivity.class);
			break;
		// 关于我们
		case R.id.about_us_iv:
			IntentUtils.goTo(HomeActivity.this, AboutUsActivity.class);
			break;
		// 更多操作
		case R.id.more_record_iv:
			// 更多内容的下拉菜单
			View contentView = View.inflate(this, R.layout.view_more, null);
			// The popup is rebuilt on each tap and kept in morepopwindow so the menu cases below
			// can dismiss it.
			morepopwindow = ShowPopWindowUtil.showPopupWindow(v, contentView,
					this);
			morepopwindow.showAsDropDown(v);
			// 获得界面上的控件
			TextView storageManagerTV = ViewUtils.find(contentView,
					R.id.storage_manager_tv);
			TextView moreOperationTV = ViewUtils.find(contentView,
					R.id.more_operation_tv);
			TextView delete7DaysTV = ViewUtils.find(contentView,
					R.id.delete_7days_tv);
			TextView delete30DaysTV = ViewUtils.find(contentView,
					R.id.delete_30days_tv);
			TextView delete90DaysTV = ViewUtils.find(contentView,
					R.id.delete_90days_tv);
			// 设置点击事件
			storageManagerTV.setOnClickListener(this);
			moreOperationTV.setOnClickListener(this);
			delete7DaysTV.setOnClickListener(this);
			delete30DaysTV.setOnClickListener(this);
			delete90DaysTV.setOnClickListener(this);
			break;
		// 点击了更多操作中的删除选择按钮
		case R.id.delete_select_record_tv:
			// 界面中显示的所有文件
			final ArrayList<CustomRecordFile> showSelectList = showRecordAdapter
					.getList();
			// 存储删除的文件
			ArrayList<CustomRecordFile> deleteSelectList = new ArrayList<CustomRecordFile>();
			// Checked items are collected into a separate list, so the shown list is not changed
			// during iteration. Nothing is removed until the user confirms in deleteWarn.
			for (int i = 0; i < showSelectList.size(); i++) {
				CustomRecordFile customRecordFile = showSelectList.get(i);
				if (customRecordFile.isSelected()) {
					deleteSelectList.add(customRecordFile);
				}
			}
			if (deleteSelectList.size() > 0) {
				deleteWarn(showSelectList, deleteSelectList,
						R.string.delete_selete_word_warn);
			} else {
				// With nothing checked, the delete button only leaves selection mode.
				showRecordAdapter.hiddenAllRecordCheck();
				isShowSelceCheckBox = false;
				deleteSelectRecordTV.setVisibility(View.GONE);
				searchRecordIV.setVisibility(View.VISIBLE);
			}
			break;
		// 仓库管理
		case R.id.storage_manager_tv:
			morepopwindow.dismiss();
			// 显示到对话框中
			View storageManager = View.inflate(this,
					R.layout.view_storage_manager, null);
			final Dialog storageManagerDialog = DialogUtils.show(this,
					storageManager);
			// 显示SD卡大小的控件(此处的SD卡为广义SD卡)
			TextView showInfoStorageTV = ViewUtils.find(storageManager,
					R.id.show_info_storage_tv);
			// 显示当前界面设置的最小内存
			final TextView storageSettingTV = ViewUtils.find(storageManager,
					R.id.storage_setting_tv);
			// The seekbar works in percent of total storage. The saved limit maps to
			// limit*100/total; for example, a 2 GB limit on 16 GB total gives 12.5, truncated to
			// 12.
			final SeekBar storageSeekSB = ViewUtils.find(storageManager,
					R.id.storage_seek_sb);
			TextView cancelTV = ViewUtils.find(storageManager, R.id.cancel_tv);
			TextView confirmTV = ViewUtils.find(storageManager, R.id.confirm_tv);
			// 返回SD卡的大小及可用空间(此处SD卡为广义SD卡)
			showInfoStorageTV.setText(getString(R.string.storage_info, FileUtil
					.FormetFileSize(FileUtil.getAllSize()), FileUtil
					.FormetFileSize(FileUtil.getAvailaleSize())));
			// 获取sharePrference中设置的最小可用内存
			storageSettingTV.setText(getString(R.string.storage_setting, FileUtil
					.FormetFileSize(SharepreferenceUtil
							.getLongDate(GlobalArgs.LIMIT_STORAGE))));
			// 最小可用内存的seekbar中的位置
			storageSeekSB
					.setProgress((int) (SharepreferenceUtil
							.getLongDate(GlobalArgs.LIMIT_STORAGE) * 100 / FileUtil
							.getAllSize()));
			// 最小可用内存的seekbar中进度改变监听
			storageSeekSB
					.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							// Only user drags update the label. The initial setProgress above is
							// not from the user, so the exact saved value stays shown.
							if (fromUser) {
								storageSettingTV.setText(getString(
										R.string.storage_setting, FileUtil
												.FormetFileSize(FileUtil
														.getAllSize()
														* progress / 100)));
							}
						}
					});
			// 确认保存按钮
			confirmTV.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Converts back with progress*total/100, so the saved limit is rounded to a
					// whole percent. Confirming progress 12 on 16 GB stores 1.92 GB, not the 2 GB
					// shown before.
					SharepreferenceUtil.setLongDate(GlobalArgs.LIMIT_STORAGE,
							storageSeekSB.getProgress() * FileUtil.getAllSize()
									/ 100);
					storageManagerDialog.dismiss();
				};
			});
			cancelTV.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					storageManagerDialog.dismiss();
				}
			});
			storageManagerDialog.show();
			break;
		// 更多操作
		case R.id.more_operation_tv:
			// Toggles selection mode. The delete button and the search icon swap visibility, so
			// only one of them shows at a time.
			morepopwindow.dismiss();
			// 还原所有的复选框默认状态
			if (isShowSelceCheckBox) {
				showRecordAdapter.hiddenAllRecordCheck();
				isShowSelceCheckBox = false;
				deleteSelectRecordTV.setVisibility(View.GONE);
				searchRecordIV.setVisibility(View.VISIBLE);
			} else {
				showRecordAdapter.showAllRecordCheck();
				isShowSelceCheckBox = true;
				deleteSelectRecordTV.setVisibility(View.VISIBLE);
				searchRecordIV.setVisibility(View.GONE);
			}
			break;
		// 删除7天以前的录音文件
		case R.id.delete_7days_tv:
			final ArrayList<CustomRecordFile> show7DaysList = showRecordAdapter
					.getList();
			final ArrayList<CustomRecordFile> delete7DaysList = new ArrayList<CustomRecordFile>();
			long now7DayTime = System.currentTimeMillis();
			for (CustomRecordFile customRecordFile : show7DaysList) {
				// 604800000 ms is 7 × 24 × 3600 × 1000, seven days. Only files strictly older than
				// that are picked.
				if ((now7DayTime - customRecordFile.getLastModifyTime()) > 604800000L) {
					delete7DaysList.add(customRecordFile);
				}
			}
			if (delete7DaysList.size() > 0) {
				deleteWarn(show7DaysList, delete7DaysList,
						R.string.delete_7days_word_warn);
			} else {
				ToastUtil.showInfo(this, R.string.no_record_can_delete);
			}
			// The popup is dismissed after the warning or toast, whether or not anything matched.
			morepopwindow.dismiss();
			break;
		// 删除30天以前的录音文件
		case R.id.delete_30days_tv:
			final ArrayList<CustomRecordFile> show30DaysList = showRecordAdapter
					.getList();
			final ArrayList<CustomRecordFile> delete30DaysList = new ArrayList<CustomRecordFile>();
			long now10DayTime = System.currentTimeMillis();
			for (CustomRecordFile customRecordFile : show30DaysList) {
				// 2592000000 ms is 30 × 86400000, thirty days.
				if ((now10DayTime - customRecordFile.getLastModifyTime()) > 2592000000L) {
					delete30DaysList.add(customRecordFile);
				}
			}
			if (delete30DaysList.size() > 0) {
				deleteWarn(show30DaysList, delete30DaysList,
						R.string.delete_30days_word_warn);
			} else {
				ToastUtil.showInfo(this, R.string.no_record_can_delete);
			}
			morepopwindow.dismiss();
			break;
		// 删除90天以前的录音文件
		case R.id.delete_90days_tv:
			final ArrayList<CustomRecordFile> show90DaysList = showRecordAdapter
					.getList();
			final ArrayList<CustomRecordFile> delete90DaysList = new ArrayList<CustomRecordFile>();
			long now90DayTime = System.currentTimeMillis();
			for (CustomRecordFile customRecordFile : show90DaysList) {
				// 7776000000 ms is 90 × 86400000, ninety days.
				if ((now90DayTime - customRecordFile.getLastModifyTime()) > 7776000000L) {
					delete90DaysList.add(customRecordFile);
				}
			}
			if (delete90DaysList.size() > 0) {
				deleteWarn(show90DaysList, delete90DaysList,
						R.string.delete_90days_word_warn);
			} else {
				ToastUtil.showInfo(this, R.string.no_record_can_delete);
			}
			morepopwindow.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * 录音文件列表的条目点击事件
	 * 
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View content, int position,
			long id) {
		// Playback for the tapped position is handled by ItemClickUtil, which receives this
		// screen's handler, adapter and player-bar views.
		ItemClickUtil.onItemClick(this, handler, position, viewPlayRecordLL, recordNameTV, nowRecordIV, beforeRecordIV, showRecordAdapter, nextRecordIV,recordSeekBar);
	}

	/**
	 * 获取此文件夹下的录音文件
	 * 
	 * @param destDir 录音文件所在的文件夹
	 * @return 文件夹下的录音文件，文件夹为空时返回空集合
	 */
	private ArrayList<CustomRecordFile> selectDestDir(String destDir) {
		// File.listFiles returns null when the path is not a directory. The method returns an
		// empty list unless the isEmpty check passes.
		File[] listFiles = new File(destDir).listFiles();
		// 预先定义一个集合来存放录音文件
		// 如果文件夹不为空，并且里面的文件大于0
		ArrayList<CustomRecordFile> showRecordList = new ArrayList<CustomRecordFile>();
		if (!OtherUtils.isEmpty(listFiles)) {
			for (File file : listFiles) {
				// Every entry in the folder becomes a record; no filter on file type is applied.
				CustomRecordFile customRecordFile = new CustomRecordFile();
				customRecordFile.setName(FileUtil.getFileNameNoEx((file
						.getName())));
				customRecordFile.setCustPath(file.getPath());
				customRecordFile.setFileLength(file.length());
				// The modification time drives both the newest-first sort and the 7, 30 and 90 day
				// deletes.
				customRecordFile.setLastModifyTime(file.lastModified());
				// 录音文件名字存着电话号码，默认名字是电话号码；名字里没有"_"时整个名字当作号码
				int numberEnd = customRecordFile.getName().indexOf("_");
				// The phone number is the name up to the first underscore, so 12345_abc gives
				// 12345. A name with no underscore is used whole.
				customRecordFile.setPhoneNumber(numberEnd < 0 ? customRecordFile.getName()
						: customRecordFile.getName().substring(0, numberEnd));
				// 获取联系人
				customRecordFile.setCustName(ContactUtil
						.getContactNameByPhoneNumber(resolver,
								customRecordFile.getPhoneNumber()));
				// 录音文件时长
				customRecordFile.setDurationLong(FormatUtil
						.getAmrDuration(file));
				// Duration is read from the file once as a number and also kept as formatted text.
				customRecordFile
						.setDuration(FormatUtil.formatAmrDuration(customRecordFile
								.getDurationLong()));
				showRecordList.add(customRecordFile);
			}
			return showRecordList;
		}
		return showRecordList;
	}

	/**
	 * Built lazily by onResume the first time storage runs low, then reused.
	 */
	private Dialog noStorageWarnDialog;
	private View noStorageWarnView;

	/**
	 * 如果更多操作还显示的话，就点击回收。否则清除播放器
	 * 
	 */
	@Override
	public void onBackPressed() {
		// Back steps out one level at a time: first leave selection mode, then stop or clear the
		// player bar, and only then leave the screen.
		if (isShowSelceCheckBox) {
			showRecordAdapter.hiddenAllRecordCheck();
			isShowSelceCheckBox = false;
			deleteSelectRecordTV.setVisibility(View.GONE);
			searchRecordIV.setVisibility(View.VISIBLE);
		} else {
			// A playing track is stopped and reset, while a paused one with the bar still visible
			// is only reset. Either way, the adapter's player icons are cleared and redrawn.
			if (App.getMediaPlayer().isPlaying()) {
				App.getMediaPlayer().stop();
				App.getMediaPlayer().reset();
				showRecordAdapter.initAllPlayerStatue();
				showRecordAdapter.notifyDataSetChanged();
				viewPlayRecordLL.setVisibility(View.GONE);
			} else {
				if (viewPlayRecordLL.getVisibility() == View.VISIBLE) {
					App.getMediaPlayer().reset();
					showRecordAdapter.initAllPlayerStatue();
					showRecordAdapter.notifyDataSetChanged();
					viewPlayRecordLL.setVisibility(View.GONE);
				} else {
					super.onBackPressed();
				}
			}
		}
	}

	/**
	 * 删除的记录警告
	 * 
	 */
	private void deleteWarn(
			final ArrayList<CustomRecordFile> showSelectList,
			final ArrayList<CustomRecordFile> deleteSelectList,
			int deleteWarnRes) {
		// Nothing is deleted until the user confirms. Each chosen record is then removed from the
		// shown list, its database row and its file, all by path.
		View deleteWarnView = View.inflate(this, R.layout.view_warn, null);
		final Dialog deleteWarnDialog = DialogUtils.show(this, deleteWarnView);
		TextView deleteWarnTV = ViewUtils
				.find(deleteWarnView, R.id.delete_warn_tv);
		TextView cancelDeleteTV = ViewUtils.find(deleteWarnView,
				R.id.cancel_delete_tv);
		TextView confirmDeleteTV = ViewUtils.find(deleteWarnView,
				R.id.confirm_delete_tv);
		deleteWarnTV.setText(deleteWarnRes);
		confirmDeleteTV.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				for (CustomRecordFile customRecordFile : deleteSelectList) {
					showSelectList.remove(customRecordFile);
					DbUtil.delete(App.getHelper(HomeActivity.this
							.getApplicationContext()),
							customRecordFile.getCustPath());
					FileUtil.deleteFileByPath(customRecordFile.getCustPath());
					// When the deleted file is the current play source, the shared player is
					// stopped (if playing) and reset, and the player bar is hidden.
					if (App.getMediaPlayer().isPlaying()) {
						if (customRecordFile.getCustPath().equals(
								App.getPlaySource())) {
							App.getMediaPlayer().stop();
							App.getMediaPlayer().reset();
							viewPlayRecordLL.setVisibility(View.GONE);
						}
					} else {
						if (customRecordFile.getCustPath().equals(
								App.getPlaySource())) {
							App.getMediaPlayer().reset();
							viewPlayRecordLL.setVisibility(View.GONE);
						}
					}
				}
				// The adapter is refreshed once after the loop, and then selection mode is left in
				// the same way as the other reset paths.
				showRecordAdapter.notifyDataSetChanged();
				showRecordAdapter.hiddenAllRecordCheck();
				isShowSelceCheckBox = false;
				deleteSelectRecordTV.setVisibility(View.GONE);
				searchRecordIV.setVisibility(View.VISIBLE);
				deleteWarnDialog.dismiss();

				// 如果所有的录音文件都被删除了就显示无数据提示
				if (showRecordAdapter.getCount() == 0) {
					// Switches directly between the list and the empty text, without posting
					// 100002.
					showRecordLV.setVisibility(View.GONE);
					noDataTV.setVisibility(View.VISIBLE);
				} else {
					showRecordLV.setVisibility(View.VISIBLE);
					noDataTV.setVisibility(View.GONE);
				}
			};
		});
		cancelDeleteTV.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				deleteWarnDialog.dismiss();
			}
		});
		deleteWarnDialog.show();
	}
}
