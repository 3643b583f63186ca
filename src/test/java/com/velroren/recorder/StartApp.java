/*
 * Starts the manifest's launcher activity with its launch intent and prints every visible text
 * view on the first screen, depth first. If a code system property is set, it types the code,
 * submits it and waits for either a toast or a newly started activity. It then prints the toast
 * and whether the screen is finishing. Nothing is asserted: the output is for reading.
 */
package com.velroren.recorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric as Android starts it: the Application and the launcher activity
 * that the manifest names. Prints what the first screen shows. With -Dcode=... it then types that
 * code into the activation screen, submits it and prints the answer (README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends TestSupport {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher activity is found from the package manager rather than named here, so a
		// change in the manifest changes what starts.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		print(screen);
		String code = System.getProperty("code");
		if (code != null) {
			((EditText) screen.findViewById(R.id.usercode_input)).setText(code);
			screen.findViewById(R.id.submit_usercode_bt).performClick();
			// Success hands on to another screen while failure toasts, so either ends the wait;
			// waitFor fails after 15 s if neither happens.
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(screen).getNextStartedActivity() != null);
			// This can print null when the screen handed on without a toast.
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			System.out.println("screen finished: " + screen.isFinishing());
		}
	}

	private static void print(Activity screen) {
		System.out.println("screen: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// A hidden view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit fields are TextView subclasses, so they print too, with a hint when one
		// is set.
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println(indent + view.getClass().getSimpleName() + " \"" + text.getText() + "\""
					+ (text.getHint() != null ? " hint \"" + text.getHint() + "\"" : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// The indent is passed on unchanged, so the output is a flat list rather than a
				// tree.
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
