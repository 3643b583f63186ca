package com.velroren.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.velroren.recorder.service.BaiduService;
import com.example.androidutil.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CallRecorderTest extends TestSupport {

	private BaiduService service;

	/** The recorder the service holds while a call is recorded. */
	private MediaRecorder recorder() throws Exception {
		Field field = BaiduService.class.getDeclaredField("recorder");
		field.setAccessible(true);
		return (MediaRecorder) field.get(service);
	}

	@Test
	public void recordsIncomingAndOutgoingCallsOnce() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		Intent alarm = shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm().operation).getSavedIntent();
		ServiceController<BaiduService> controller = Robolectric.buildService(BaiduService.class, alarm).create();
		controller.startCommand(0, 1);
		controller.startCommand(0, 2);
		service = controller.get();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));

		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		assertNull(recorder());

		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "13800000001");
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "13800000001");
		MediaRecorder incoming = recorder();
		ShadowMediaRecorder recording = Shadow.extract(incoming);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recording.getState());
		assertEquals(MediaRecorder.AudioSource.MIC, recording.getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.AMR_NB, recording.getOutputFormat());
		assertEquals(MediaRecorder.AudioEncoder.AMR_NB, recording.getAudioEncoder());
		assertTrue(recording.getOutputPath(),
				recording.getOutputPath().matches(FileUtil.getCacheDir() + "13800000001_\\d{14}_0\\.amr"));
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recording.getState());
		assertNull(recorder());

		assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)).size());
		app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "10086"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
		recording = Shadow.extract(recorder());
		assertTrue(recording.getOutputPath(),
				recording.getOutputPath().matches(FileUtil.getCacheDir() + "10086_\\d{14}_1\\.amr"));
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recording.getState());
	}

	@Test
	public void withoutExternalStorageRecordsIntoTheAppsOwnFolder() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		RuntimeEnvironment.getApplication();
		String path = FileUtil.getRecordCachePath("10086_20261201000000_1");
		assertTrue(path, path.startsWith(Environment.getDataDirectory() + "/data/com.velroren.recorder/Record/"));
	}
}
