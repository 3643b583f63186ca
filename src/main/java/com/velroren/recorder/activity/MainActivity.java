/*
 * Gates entry to the app behind an activation code. When a stored flag already marks the app as
 * activated, the screen forwards straight to HomeActivity; otherwise the user types a code and it
 * is sent over HTTP when the button is tapped or Enter is pressed. A reply containing "success"
 * stores the flag and a storage limit in shared preferences, opens the home screen and closes this
 * one, while other replies and failures dismiss the wait dialog and show a toast. The layout also
 * moves up while the keyboard is reported open, and releasing a touch on empty space hides the
 * keyboard.
 */
package com.velroren.recorder.activity;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.velroren.recorder.R;
import com.velroren.recorder.global.GlobalArgs;
import com.velroren.recorder.view.customrelativelayout.InputMethodRelativeLayout;
import com.example.androidutil.callback.HttpCallBackInterface;
import com.example.androidutil.manager.HttpManager;
import com.example.androidutil.util.AnimationUtil;
import com.example.androidutil.util.IntentUtils;
import com.example.androidutil.util.OtherUtils;
import com.example.androidutil.util.SharepreferenceUtil;
import com.example.androidutil.util.ToastUtil;
import com.example.androidutil.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends Activity implements View.OnClickListener,
		View.OnKeyListener, InputMethodRelativeLayout.OnSizeChangedListener{
	private EditText usercodeET;
	private Button submitUsercodeBT;
	private InputMethodRelativeLayout loginpage;
	private InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag is written only after a successful check, so later launches skip the code
		// screen.
		if (SharepreferenceUtil.getBooleanDate("isCanUse")) {
			IntentUtils.goTo(MainActivity.this, HomeActivity.class);
			finish();
		}
		setContentView(R.layout.activity_main);
		initView();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session reporting is paired: this call matches the one in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		loginpage = (InputMethodRelativeLayout) ViewUtils.find(this,
				R.id.loginpage);
		usercodeET = (EditText) ViewUtils.find(this, R.id.usercode_input);
		submitUsercodeBT = (Button) ViewUtils
				.find(this, R.id.submit_usercode_bt);
	}

	private void initListeners() {
		submitUsercodeBT.setOnClickListener(this);
		usercodeET.setOnKeyListener(this);
		// The custom layout reports keyboard show and hide through onSizeChange below.
		loginpage.setOnSizeChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_usercode_bt: {
			initLogin();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consumed = false;
		switch (v.getId()) {
		case R.id.usercode_input: {
			// Only ACTION_DOWN counts, so one Enter press, which also delivers ACTION_UP, submits
			// once; returning true keeps the EditText from handling the key itself.
			if (keyCode == KeyEvent.KEYCODE_ENTER
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				initLogin();
				consumed = true;
			}
			break;
		}
		default:
			break;
		}
		return consumed;
	}

	private void initLogin() {
		String codeKey = usercodeET.getText().toString();
		// Empty input never reaches the network; the user only gets a toast.
		if (OtherUtils.isEmpty(codeKey)) {
			ToastUtil.showInfo(MainActivity.this,
					R.string.please_input_right_activity_code);
		} else {
			final Dialog dialog = AnimationUtil.getWaittingDialog(this,
					R.layout.dialog_waitting, R.id.waitting_iv, R.anim.waitting);
			// The code is URI-encoded before it is appended, so characters such as & or spaces
			// cannot break the query string.
			HttpManager.getInstance().post(
					"http://verify.example/verification.php?act=ver&code=" + Uri.encode(codeKey),
					new HttpCallBackInterface() {
						@Override
						public void onSuccess(String result) {
							try {
								// Any reply body containing the substring "success" counts as
								// valid; every other body is treated as a wrong code.
								if (result.contains("success")) {
									SharepreferenceUtil.setBooleanDate(
											"isCanUse", true);
									// The storage limit is stored together with the activation
									// flag, so both exist before HomeActivity starts.
									SharepreferenceUtil
											.setLongDate(
													GlobalArgs.LIMIT_STORAGE,
													104857600L);
									IntentUtils.goTo(MainActivity.this,
											HomeActivity.class);
									dialog.dismiss();
									MainActivity.this.finish();
								} else {
									dialog.dismiss();
									ToastUtil
											.showInfo(
													MainActivity.this,
													R.string.please_input_right_activity_code);
								}
							} catch (Exception e) {
								// Reached if handling the reply throws, for example when result is
								// null and contains fails.
								dialog.dismiss();
								ToastUtil.showInfo(MainActivity.this,
										R.string.activity_code_is_error);
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(String errorID) {
							dialog.dismiss();
							ToastUtil
									.showInfo(MainActivity.this,
											R.string.check_activity_code_failure);
						}
					});
		}
	}

	@Override
	public void onSizeChange(boolean flag) {
		// True means the layout reported the keyboard shown; the negative top padding pulls the
		// content up, and false restores normal padding.
		if (flag) {
			loginpage.setPadding(0, -225, 0, 0);
		} else {
			loginpage.setPadding(0, 0, 0, 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// An Activity only receives touches that no child view consumed, so this hides the
		// keyboard when empty space is tapped.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			inputMethodManager.hideSoftInputFromWindow(getWindow()
					.getDecorView().getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}
}
