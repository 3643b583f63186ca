/*
 * Checks what starting the app sets up and how the activation screen behaves. Start-up must
 * install a CrashHandler, create the record folder and schedule a 30 s repeating alarm aimed at
 * BaiduService. Submitting the code is tried empty, against a StandInServer that refuses, and with
 * no server. A saved activation must skip the screen. The login layout must shift up while it is
 * shrunk and back when it regains its height.
 */
package com.velroren.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import java.io.File;

import com.velroren.recorder.activity.HomeActivity;
import com.velroren.recorder.activity.MainActivity;
import com.velroren.recorder.application.App;
import com.velroren.recorder.application.CrashHandler;
import com.velroren.recorder.service.BaiduService;
import com.velroren.recorder.view.customrelativelayout.InputMethodRelativeLayout;
import com.example.androidutil.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartAndActivationTest extends TestSupport {


	@Test
	public void startSetsUpTheAppAndOpensTheActivationScreen() {
		Context app = RuntimeEnvironment.getApplication();
		// The Application starts on the first getApplication call, and this check shows its
		// start-up has replaced the default uncaught-exception handler.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		assertEquals(FileUtil.SD_CARD_DIR + "/com.velroren.recorder/Record/", FileUtil.getCacheDir());
		assertTrue(new File(FileUtil.getCacheDir()).isDirectory());
		// The first alarm the Application scheduled must repeat every 30000 ms. Its PendingIntent
		// must carry an intent for BaiduService.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertEquals(30000, alarm.getIntervalMs());
		Intent service = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(BaiduService.class.getName(), service.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(main.findViewById(R.id.usercode_input));
		assertFalse(main.isFinishing());
	}

	@Test
	public void emptyCodeAsksForARightOne() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no code typed, the screen only toasts and opens no waiting dialog, so no check is
		// started.
		main.findViewById(R.id.submit_usercode_bt).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_input_right_activity_code), ShadowToast.getTextOfLatestToast());
		assertEquals(0, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void theLicenceServerRefusesEveryCode() throws Exception {
		// Listens on port 80 of 127.0.0.1. No APK or version is given, since only the activation
		// request is made.
		StandInServer server = new StandInServer(80, null, 0);
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			((EditText) main.findViewById(R.id.usercode_input)).setText("A1B2-C3D4");
			main.findViewById(R.id.submit_usercode_bt).performClick();
			// While the check runs in the background, a waiting dialog with an animated image is
			// shown.
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.waitting_iv).getAnimation());
			// The answer arrives from a background thread; waitFor runs the main looper until the
			// toast is posted.
			TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			// A refusal gives the same toast as an empty code, closes the dialog, keeps this
			// screen and starts no other.
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_input_right_activity_code), ShadowToast.getTextOfLatestToast());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertFalse(main.isFinishing());
			assertNull(shadowOf(main).getNextStartedActivity());
		} finally {
			// Stopped in finally so port 80 is freed even when an assertion fails.
			server.stop();
		}
	}

	@Test
	public void enterKeySubmitsAndNoServerGivesTheCheckFailure() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		EditText code = main.findViewById(R.id.usercode_input);
		code.setText("12345");
		// Enter on the code field submits just as the button does. With no server listening, the
		// request fails and the toast differs from a refusal.
		code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_activity_code_failure), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void savedActivationGoesStraightToTheList() {
		// startHome saves the activation flag and asserts that the activation screen finishes and
		// hands on to HomeActivity.
		assertTrue(TestSupport.startHome().get() instanceof HomeActivity);
	}

	@Test
	public void keyboardShiftsThePage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		InputMethodRelativeLayout page = main.findViewById(R.id.loginpage);
		// Laid out at full height first, then 400 px shorter as if a keyboard opened; with these
		// sizes the layout pads itself to -225, and full height brings back 0.
		page.layout(0, 0, 480, 800);
		page.layout(0, 0, 480, 400);
		assertEquals(-225, page.getPaddingTop());
		page.layout(0, 0, 480, 800);
		assertEquals(0, page.getPaddingTop());
	}
}
