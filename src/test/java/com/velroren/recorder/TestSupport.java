package com.velroren.recorder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.velroren.recorder.activity.HomeActivity;
import com.velroren.recorder.application.App;
import com.velroren.recorder.activity.MainActivity;
import com.velroren.recorder.global.GlobalArgs;
import com.example.androidutil.util.FileUtil;
import com.example.androidutil.util.SharepreferenceUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: the device, waiting on background work, AMR files, starting the list
 * screen. The application starts lazily (robolectric.properties), on the first use after each
 * test's device set-up, as Android starts it on a phone whose external storage is mounted.
 */
public abstract class TestSupport {

	@Before
	public void mountExternalStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Runs the main looper until the condition holds; background threads post to it. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** An AMR-NB file of the given number of 12.2 kbit/s frames (20 ms each), modified at the given time. */
	public static File amr(File dir, String name, int frames, long modified) throws IOException {
		File file = new File(dir, name + ".amr");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write("#!AMR\n".getBytes());
			for (int i = 0; i < frames; i++) {
				out.write(0x3C);
				out.write(new byte[31]);
			}
		}
		file.setLastModified(modified);
		return file;
	}

	/**
	 * The record folder, emptied. The app keeps it, and its database helper, in static fields for
	 * the process, so both outlive one test here: the database's rows are cleared too.
	 */
	public static File freshRecordDir() {
		Context app = RuntimeEnvironment.getApplication();
		File dir = new File(FileUtil.getCacheDir());
		for (File file : dir.listFiles()) {
			file.delete();
		}
		App.getHelper(app).getWritableDatabase().delete("fileSaveDB", null, null);
		return dir;
	}

	/** Activation saved as the activation screen saves it, then the launcher hands on to the list. */
	public static ActivityController<HomeActivity> startHome() {
		RuntimeEnvironment.getApplication();
		SharepreferenceUtil.setBooleanDate(GlobalArgs.IS_CAN_USE, true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(main.isFinishing());
		return Robolectric.buildActivity(HomeActivity.class, next).setup();
	}
}
