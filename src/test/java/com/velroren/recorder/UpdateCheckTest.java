/*
 * Checks the update flow that the list screen triggers against a StandInServer offering a
 * generated APK. A newer version must be downloaded in full to the files folder and offered in a
 * dialog. A half-saved file must still end up whole, while no newer version or no server shows
 * nothing. Two tests call UpdateUtil directly and capture the message it sends to a main-looper
 * handler.
 */
package com.velroren.recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.androidutil.util.UpdateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.function.Consumer;

import stub.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends TestSupport {

	private static final String URL = "http://update.example/verification.php?act=version";
	/**
	 * 200000 bytes filled from a fixed seed, so every run serves the same content.
	 */
	private final byte[] apk = new byte[200000];
	private File served;
	private File saved;
	private StandInServer server;

	@Before
	public void newVersion() throws Exception {
		new Random(7).nextBytes(apk);
		// The server serves this file under its own name, which becomes the download URL.
		served = File.createTempFile("recorder", ".apk");
		Files.write(served.toPath(), apk);
		// Where the app saves the download; tests compare its bytes with apk.
		saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "aochuangrecoder.apk");
	}

	@After
	public void stopServer() {
		// Null when a test has already stopped its server.
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * The dialog appears only after the download, so the saved file is checked right away against
	 * the whole APK.
	 */
	private Dialog updateDialog() {
		startHome();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertArrayEquals(apk, readSaved());
		return dialog;
	}

	private byte[] readSaved() {
		try {
			return Files.readAllBytes(saved.toPath());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Runs the main looper for 1.5 s, then expects no dialog to have been shown.
	 */
	private static void nothingShows() {
		startHome();
		long end = System.currentTimeMillis() + 1500;
		waitFor(() -> System.currentTimeMillis() > end);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void newerVersionIsDownloadedAndOffered() throws Exception {
		// Version 2 is offered whenever the app asks with a lower version.
		server = new StandInServer(80, served, 2);
		Dialog dialog = updateDialog();
		dialog.findViewById(R.id.update_now).performClick();
		// Updating now must start a package-archive view intent on the saved path and close the
		// dialog.
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(saved.getPath(), install.getData().getPath());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void partialDownloadIsResumedAndNextTimeCloses() throws Exception {
		// Leaves the first 100000 bytes saved; the server honours Range, and the final file must
		// still equal the whole APK.
		Files.write(saved.toPath(), Arrays.copyOf(apk, apk.length / 2));
		server = new StandInServer(80, served, 2);
		Dialog dialog = updateDialog();
		dialog.findViewById(R.id.update_next).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void noNewerVersionOrNoServerShowsNothing() throws Exception {
		// Version 1 is not above the version the app asks with, so the server answers "{}".
		server = new StandInServer(80, served, 1);
		nothingShows();
		server.stop();
		server = null;
		nothingShows();
		// Neither case may leave a downloaded file behind.
		assertFalse(saved.exists());
	}

	/**
	 * Copies the message with Message.obtain, because the delivered one is recycled after
	 * handleMessage returns. waitFor runs the looper until the copy exists.
	 */
	private static Message answer(Consumer<Handler> check) {
		Message[] answer = new Message[1];
		check.accept(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answer[0] = Message.obtain(msg);
			}
		});
		waitFor(() -> answer[0] != null);
		return answer[0];
	}

	@Test
	public void postFormOfTheCheckGivesTheSameResult() throws Exception {
		server = new StandInServer(80, served, 2);
		// 999 and 998 are the success and failure codes handed in; the key names tell UpdateUtil
		// which JSON fields to read.
		Message answer = answer(handler -> UpdateUtil.initUpdate(RuntimeEnvironment.getApplication(), URL,
				saved.getPath(), handler, 1, "downurl", "filesize", "md5", 999, 998, "version"));
		// Success carries the save path as obj, and the file must match the APK.
		assertEquals(999, answer.what);
		assertEquals(saved.getPath(), answer.obj);
		assertArrayEquals(apk, readSaved());
	}

	@Test
	public void downloadAnsweredWithAnErrorIsReportedAsFailed() throws Exception {
		server = new StandInServer(80, served, 2);
		// The server answers 404 for gone.apk, so the download fails and the failure code 998 is
		// sent.
		Message answer = answer(handler -> UpdateUtil.downLoadUpdate(RuntimeEnvironment.getApplication(),
				"{\"downurl\":\"http://update.example/gone.apk\",\"filesize\":9,\"md5\":\"0\"}", saved.getPath(),
				handler, "downurl", "filesize", "md5", 999, 998));
		assertEquals(998, answer.what);
	}
}
