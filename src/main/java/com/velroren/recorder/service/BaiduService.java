package com.velroren.recorder.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.example.androidutil.util.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通话录音服务：由App的轮询每30秒启动一次，只注册一次通话状态和去电广播的监听。
 * 通话接通时录音到 号码_时间_类型.amr（类型1为去电，0为来电），挂断时停止。
 */
public class BaiduService extends Service {

	private static final String TYPE_OUTGOING = "1";
	private static final String TYPE_INCOMING = "0";

	private boolean listening;
	private String phoneNumber;
	private String callType = TYPE_INCOMING;
	private MediaRecorder recorder;

	private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				phoneNumber = incomingNumber;
				callType = TYPE_INCOMING;
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				startRecord();
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				stopRecord();
				phoneNumber = null;
				callType = TYPE_INCOMING;
				break;
			}
		}
	};

	private final BroadcastReceiver outgoingCallReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			callType = TYPE_OUTGOING;
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!listening) {
			listening = true;
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			registerReceiver(outgoingCallReceiver, new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL));
		}
		return START_STICKY;
	}

	private void startRecord() {
		if (recorder != null || phoneNumber == null) {
			return;
		}
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(FileUtil.getRecordCachePath(phoneNumber + "_" + time + "_" + callType));
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
		}
	}

	private void stopRecord() {
		if (recorder == null) {
			return;
		}
		try {
			recorder.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		recorder.release();
		recorder = null;
	}

	@Override
	public void onDestroy() {
		stopRecord();
		if (listening) {
			((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);
			unregisterReceiver(outgoingCallReceiver);
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
