/*
 * Application subclass holding process-wide static state: the app context, one shared MediaPlayer,
 * the screen size, the play source, a list of menu views, a search-click flag and a lazily created
 * database helper. onCreate sets these up in order: crash handler, HTTP timeouts before any
 * request, player, screen size, record save path, shared preferences, and finally the polling
 * service. Statics that are read before onCreate runs still hold their defaults.
 */
package com.velroren.recorder.application;

import static com.velroren.recorder.global.GlobalArgs.PLAY_SOURCE;
import static com.velroren.recorder.global.GlobalArgs.SP_NAME;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velroren.recorder.db.RecordFileDbHelper;
import com.velroren.recorder.entity.CustomRecordFile;
import com.velroren.recorder.service.BaiduService;
import com.velroren.recorder.util.PollingUtil;
import com.example.androidutil.manager.HttpManager;
import com.example.androidutil.util.FileUtil;
import com.example.androidutil.util.OtherUtils;
import com.example.androidutil.util.SharepreferenceUtil;

import java.util.ArrayList;

public class App extends Application {

	private static Context instance;
	private static MediaPlayer globalPlayer;
	private static ArrayList<TextView> menuList = new ArrayList<TextView>();
	
	private static int mWidth;
	private static int mHeight;
	
	private static String playSource = "";
	private static RecordFileDbHelper mDbHelper;
	private static boolean isSearchItemClick = false;
	
	public static boolean isSearchItemClick() {
		return isSearchItemClick;
	}

	public static void setSearchItemClick(boolean isSearchItemClick) {
		App.isSearchItemClick = isSearchItemClick;
	}

	/**
	 * Called once from onCreate, so the width and height keep the orientation the display had at
	 * that moment.
	 */
	private static void initWidthAndHeight(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		wManager.getDefaultDisplay().getMetrics(dm);
		mWidth = dm.widthPixels;
		mHeight = dm.heightPixels;
	}
	
	public static int getWidth() {
		return mWidth;
	}
	
	public static int getHight() {
		return mHeight;
	}

	/**
	 * 获取播放的音频资源
	 * */
	public static String getPlaySource() {
		return playSource;
	}

	public static void setPlaySource(String playSource) {
		App.playSource = playSource;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// 全局实例化入口类
		instance = this;

		// 日志捕获类
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this);

		// 网络请求的超时设置，须在第一次请求前执行
		HttpManager.getInstance().init();

		// 全局初始化全局的播放器
		globalPlayer = new MediaPlayer();
		
		// 获取当前设备的分辨率
		initWidthAndHeight(this);

		// 初始化录音保存的文件路径
		FileUtil.initRecordFileSavePath(getPackageName());

		// 初始化SharepreferenceUtil
		SharepreferenceUtil.initSharedPreferences(getApplicationContext(), SP_NAME, Context.MODE_PRIVATE);

		// 轮询服务
		PollingUtil.startPollingService(getApplicationContext(), 30, BaiduService.class);
	}

	/**
	 * Null until onCreate has run.
	 */
	public static Context getInstance() {
		return instance;
	}

	/***
	 * 获取当前全局变量中的播放器
	 * 
	 * @return Meidaplayer 播放器
	 * */
	public static MediaPlayer getMediaPlayer() {
		// A new player is created whenever OtherUtils.isEmpty reports the current one empty, so
		// callers always get a usable instance.
		if (OtherUtils.isEmpty(globalPlayer)) {
			globalPlayer = new MediaPlayer();
		}
		return globalPlayer;
	}

	/***
	 * 设置播放完成时候的监听事件
	 * 
	 * @param recordFile
	 *            正在播放的录音
	 * @param recordView
	 *            播放完成后隐藏的视图
	 * */
	public static void setOncompleteListener(final CustomRecordFile recordFile, final View recordView) {
		// The shared player keeps only one completion listener, so each call replaces the listener
		// set for the previously played file. On completion it clears the stored PLAY_SOURCE,
		// resets the file's status to 0 and hides the view if one was given.
		getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				SharepreferenceUtil.setStringDate(PLAY_SOURCE, "");
				recordFile.setPlayStatue(0);
				if (!OtherUtils.isEmpty(recordView))
					recordView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Nothing here removes entries, and adding the same view twice keeps both.
	 */
	public static void addMenuItem(TextView menu) {
		if (OtherUtils.isEmpty(menuList)) {
			menuList = new ArrayList<TextView>();
		}
		menuList.add(menu);
	}
	
	public static ArrayList<TextView> getMenuList() {
		if (OtherUtils.isEmpty(menuList)) {
			menuList = new ArrayList<TextView>();
		}
		return menuList;
	}
	
	/**
	 * Only the first call's context is used; later calls return the same helper whatever context
	 * they pass.
	 */
	public static RecordFileDbHelper getHelper(Context context) {
		if (OtherUtils.isEmpty(mDbHelper)) {
			mDbHelper = new RecordFileDbHelper(context);
		}
		return mDbHelper;
	}
}
