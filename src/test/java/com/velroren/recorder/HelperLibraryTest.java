package com.velroren.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.example.androidutil.util.AnimationUtil;
import com.example.androidutil.util.CheckNetworkUtil;
import com.example.androidutil.util.ConvertUtils;
import com.example.androidutil.util.DeviceUtils;
import com.example.androidutil.util.FileUtil;
import com.example.androidutil.util.NetworkUtil;
import com.example.androidutil.util.NotificationUtil;
import com.example.androidutil.util.PhoneInfoUtil;
import com.example.androidutil.util.ScreenUtil;
import com.example.androidutil.util.SendBroadCastUtil;
import com.example.androidutil.util.StringUtils;
import com.example.androidutil.util.ToastUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.time.Duration;

/** The helper library's public calls, run as its callers run them. */
@RunWith(RobolectricTestRunner.class)
public class HelperLibraryTest extends TestSupport {

	private Application app;

	@Before
	public void start() {
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void convertUtilsParseFormatAndScale() {
		assertEquals(42L, ConvertUtils.parseStringToLong("42"));
		assertEquals(0L, ConvertUtils.parseStringToLong("4x2"));
		assertEquals(7, ConvertUtils.parseStringToInt("7"));
		assertEquals(0, ConvertUtils.parseStringToInt(null));
		assertEquals("500.0B", ConvertUtils.ByteToBig(500));
		assertEquals("1.5KB", ConvertUtils.ByteToBig(1536));
		assertEquals("2.0M", ConvertUtils.ByteToBig(2 * 1024 * 1024));
		assertEquals("3.1", ConvertUtils.continueToHaveOneBit(3.14));
		assertEquals("10000", ConvertUtils.numToString(10000));
		assertEquals("12.3万", ConvertUtils.numToString(123456));
		float density = app.getResources().getDisplayMetrics().density;
		assertEquals(Math.round(10 * density), ConvertUtils.dip2px(app, 10));
		assertEquals(Math.round(10 * density), ConvertUtils.dp2px(app, 10));
		assertEquals(10, ConvertUtils.pxToDp(app, 10 * density));
		assertEquals(12 * app.getResources().getDisplayMetrics().scaledDensity, ConvertUtils.sp2px(app.getResources(), 12), 0.001);
	}

	@Test
	public void fileUtilNamesPathsFilesAndStorage() throws Exception {
		assertEquals("ab_c_", FileUtil.covertFileName("a b【c】"));
		assertEquals("a.tar", FileUtil.getFileNameNoEx("a.tar.gz"));
		assertEquals("noext", FileUtil.getFileNameNoEx("noext"));
		assertEquals("512.00B", FileUtil.FormetFileSize(512));
		assertEquals("1.50K", FileUtil.FormetFileSize(1536));
		assertEquals("2.00G", FileUtil.FormetFileSize(2L * 1073741824));
		assertEquals(FileUtil.getCacheDir() + "138_1_0.amr", FileUtil.getRecordCachePath("138_1_0"));

		File dir = freshRecordDir();
		File file = new File(dir, "13800000001_1_0.amr");
		assertTrue(file.createNewFile());
		assertEquals(1, FileUtil.selectDestFileBySearchWord(dir.getPath(), "0001").size());
		assertEquals(0, FileUtil.selectDestFileBySearchWord(dir.getPath(), "").size());
		assertEquals(0, FileUtil.selectDestFileBySearchWord(dir.getPath() + "/missing", "1").size());
		File renamed = new File(dir, "renamed.amr");
		assertTrue(FileUtil.renameFile(file.getPath(), renamed.getPath()));
		assertFalse(FileUtil.renameFile(file.getPath(), renamed.getPath()));
		assertFalse(FileUtil.renameFile(dir.getPath(), renamed.getPath()));
		FileUtil.deleteFileByPath(renamed.getPath());
		assertFalse(renamed.exists());

		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 600, 500);
		assertEquals(1000L * ShadowStatFs.BLOCK_SIZE, FileUtil.getAllSize());
		assertEquals(500L * ShadowStatFs.BLOCK_SIZE, FileUtil.getAvailaleSize());
	}

	@Test
	public void deviceAndPhoneInformation() {
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		assertEquals("", DeviceUtils.getIMSICode(app));
		shadowOf(phone).setSubscriberId("460001234567890");
		assertEquals("460001234567890", DeviceUtils.getIMSICode(app));
		assertEquals("", DeviceUtils.getDeviceTelephoneNum(app));
		shadowOf(phone).setLine1Number("13800000001");
		assertEquals("13800000001", DeviceUtils.getDeviceTelephoneNum(app));
		shadowOf(phone).setDeviceId("867530912345678");
		assertEquals("867530912345678", DeviceUtils.getDeviceIMEI(app));
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("02:00:00:00:00:01");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		assertEquals("02:00:00:00:00:01", DeviceUtils.getDeviceMac(app));
		assertEquals(Build.MODEL, DeviceUtils.getDeviceModel());
		assertEquals(Build.BRAND, DeviceUtils.getDeviceBrand());
		assertEquals(Build.MODEL, PhoneInfoUtil.getPhoneBrand(app));
	}

	@Test
	public void networkState() {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		assertTrue(CheckNetworkUtil.checkNetworkBoo(app));
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(CheckNetworkUtil.checkNetworkBoo(app));
		assertFalse(NetworkUtil.isWifiConnected(null, connectivity));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertFalse(NetworkUtil.isWifiConnected(app, connectivity));
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setBSSID("02:00:00:00:00:02");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		assertTrue(NetworkUtil.isWifiConnected(app, connectivity));
	}

	@Test
	public void notificationRingsWithTheRingtoneAndCancels() {
		Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, "content://media/ring/1");
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationUtil.sendNotification(app);
		Notification shown = shadowOf(manager).getNotification(76580);
		assertEquals(Uri.parse("content://media/ring/1"), shown.sound);
		assertNotNull(shown.getSmallIcon());
		assertNotNull(shown.getChannelId());
		NotificationUtil.cancelNotification(app);
		assertNull(shadowOf(manager).getNotification(76580));
	}

	@Test
	public void screenWakesAndReportsItsState() {
		ScreenUtil.wakeUpScreen(app);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertNotNull(lock);
		assertFalse(lock.isHeld());
		PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
		shadowOf(power).setIsInteractive(false);
		assertFalse(ScreenUtil.isScreenOn(app));
		shadowOf(power).setIsInteractive(true);
		assertTrue(ScreenUtil.isScreenOn(app));
	}

	@Test
	public void broadcastsStringsAndToasts() {
		Bundle data = new Bundle();
		data.putString("k", "v");
		SendBroadCastUtil.send(app, "com.velroren.test", data);
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.velroren.test", sent.getAction());
		assertEquals("v", sent.getStringExtra("k"));
		SendBroadCastUtil.send(app, "com.velroren.empty", new Bundle());
		assertNull(shadowOf(app).getBroadcastIntents().get(1).getExtras());

		assertNull(StringUtils.valueOf(app, 0));
		assertEquals(app.getString(R.string.app_name), StringUtils.valueOf(app, R.string.app_name));

		ToastUtil.showInfo(app, R.string.record_number, "x");
		assertEquals("(x)", ShadowToast.getTextOfLatestToast());
		ToastUtil.show(new Handler(Looper.getMainLooper()), R.string.no_record, app);
		ToastUtil.show(null, "dropped", app);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.no_record), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void animationsStartStopSlideAndWait() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView view = new ImageView(activity);
		activity.setContentView(view);
		AnimationUtil.startAnimation(view, R.anim.waitting);
		assertTrue(view.getAnimation().getInterpolator() instanceof LinearInterpolator);
		AnimationUtil.startAnimation(view, R.anim.waitting, 300);
		assertEquals(300, view.getAnimation().getDuration());
		AnimationUtil.startAnimation(null, R.anim.waitting, 300, null);
		AnimationUtil.stopAnimation(view);
		assertNull(view.getAnimation());
		assertEquals(View.GONE, view.getVisibility());
		AnimationUtil.startTranslateAnimation(view, 0, 0, 10, 0);
		assertEquals(View.VISIBLE, view.getVisibility());
		AnimationUtil.slideview(view, 200, 0, true, 0, 40, 0, 0);
		assertTrue(view.getAnimation().getFillAfter());

		int left = view.getLeft();
		AnimationUtil.slideview(view, 0, 50.7f, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(left + 100, view.getLeft());

		Dialog waiting = AnimationUtil.getWaittingDialog(activity, R.layout.dialog_waitting, R.id.waitting_iv, R.anim.waitting);
		assertTrue(waiting.isShowing());
		assertSame(waiting, ShadowDialog.getLatestDialog());
		assertNotNull(waiting.findViewById(R.id.waitting_iv).getAnimation());
	}
}
