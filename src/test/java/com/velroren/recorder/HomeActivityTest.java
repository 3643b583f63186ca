package com.velroren.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velroren.recorder.activity.AboutUsActivity;
import com.velroren.recorder.activity.HomeActivity;
import com.velroren.recorder.application.App;
import com.velroren.recorder.entity.CustomRecordFile;
import com.velroren.recorder.global.GlobalArgs;
import com.velroren.recorder.util.DbUtil;
import com.example.androidutil.util.FileUtil;
import com.example.androidutil.util.SharepreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends TestSupport {

	private static final long DAY = 24 * 60 * 60 * 1000L;
	private Context app;
	private File dir;
	private final long now = System.currentTimeMillis();

	/** The phone's contacts: one number is known. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			if (uri.getLastPathSegment().equals("13800000001")) {
				cursor.addRow(new Object[] { "Alexander" });
			}
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void recordings() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		dir = freshRecordDir();
		amr(dir, "13800000001_1_1", 50, now - 60000);
		amr(dir, "13900000002_2_0", 3050, now - 120000);
		amr(dir, "13800000001_3_0", 100, now - 10 * DAY);
		File cacheRecords = new File(app.getCacheDir(), "Record");
		cacheRecords.mkdirs();
		amr(cacheRecords, "13700000004_4_0", 10, now - 100 * DAY);
	}

	private ActivityController<HomeActivity> controller;

	private HomeActivity loaded() {
		controller = startHome();
		HomeActivity home = controller.get();
		waitFor(() -> home.findViewById(R.id.show_record_lv).getVisibility() == View.VISIBLE);
		return home;
	}

	private static ListAdapter list(HomeActivity home) {
		return ((android.widget.ListView) home.findViewById(R.id.show_record_lv)).getAdapter();
	}

	private static String text(View row, int id) {
		TextView view = row.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	private static View moreMenu(HomeActivity home, int item) {
		home.findViewById(R.id.more_record_iv).performClick();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.findViewById(item).performClick();
		return menu;
	}

	@Test
	public void listShowsEveryRecordingNewestFirstAndSavesThemForSearch() throws Exception {
		HomeActivity home = loaded();
		ListAdapter list = list(home);
		assertEquals(4, list.getCount());
		assertEquals(View.GONE, home.findViewById(R.id.waitting_iv).getVisibility());
		View first = list.getView(0, null, null);
		assertEquals("13800000001", text(first, R.id.record_number_tv));
		assertEquals("(Alex...)", text(first, R.id.record_name_tv));
		assertEquals(R.drawable.icon_call_out,
				shadowOf(((ImageView) first.findViewById(R.id.record_type_iv)).getDrawable()).getCreatedFromResId());
		assertEquals("00:01", text(first, R.id.record_duration_tv));
		assertEquals("Size 1.57K", text(first, R.id.record_length_tv));
		assertTrue(text(first, R.id.record_date_tv).matches("\\d{4}-\\d\\d-\\d\\d"));
		View second = list.getView(1, null, null);
		assertEquals("13900000002", text(second, R.id.record_number_tv));
		assertEquals(null, text(second, R.id.record_date_tv));
		assertEquals(null, text(second, R.id.record_name_tv));
		assertEquals("01:01", text(second, R.id.record_duration_tv));
		assertEquals(R.drawable.icon_call_in,
				shadowOf(((ImageView) second.findViewById(R.id.record_type_iv)).getDrawable()).getCreatedFromResId());
		assertTrue(text(list.getView(2, null, null), R.id.record_date_tv) != null);
		assertEquals("13700000004", text(list.getView(3, null, null), R.id.record_number_tv));

		controller.newIntent(new Intent());
		waitFor(() -> home.findViewById(R.id.show_record_lv).getVisibility() == View.VISIBLE);
		assertEquals(2, DbUtil.selectBySearchWord(App.getHelper(app), "138").size());
		assertEquals(4, DbUtil.selectBySearchWord(App.getHelper(app), "_").size());

		amr(dir, "memo", 5, now);
		controller.newIntent(new Intent());
		waitFor(() -> home.findViewById(R.id.show_record_lv).getVisibility() == View.VISIBLE);
		assertEquals("memo", text(list(home).getView(0, null, null), R.id.record_number_tv));
	}

	@Test
	public void noRecordingsShowsNoRecord() {
		freshRecordDir();
		new File(app.getCacheDir(), "Record/13700000004_4_0.amr").delete();
		HomeActivity home = startHome().get();
		waitFor(() -> home.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
		assertEquals(app.getString(R.string.no_record), text(home.findViewById(android.R.id.content), R.id.no_data_tv));
	}

	@Test
	public void deleteSelectedAsksThenDeletesFilesAndRows() {
		HomeActivity home = loaded();
		moreMenu(home, R.id.more_operation_tv);
		assertEquals(View.VISIBLE, home.findViewById(R.id.delete_select_record_tv).getVisibility());
		View row = list(home).getView(1, null, null);
		((CheckBox) row.findViewById(R.id.select_to_delete)).setChecked(true);
		assertFalse(((CheckBox) list(home).getView(2, row, null).findViewById(R.id.select_to_delete)).isChecked());
		home.findViewById(R.id.delete_select_record_tv).performClick();
		Dialog warn = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.delete_selete_word_warn), ((TextView) warn.findViewById(R.id.delete_warn_tv)).getText());
		warn.findViewById(R.id.confirm_delete_tv).performClick();
		assertFalse(new File(dir, "13900000002_2_0.amr").exists());
		assertEquals(3, list(home).getCount());
		assertEquals(0, DbUtil.selectBySearchWord(App.getHelper(app), "139").size());
		assertEquals(View.GONE, home.findViewById(R.id.delete_select_record_tv).getVisibility());

		moreMenu(home, R.id.more_operation_tv);
		home.findViewById(R.id.delete_select_record_tv).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.delete_select_record_tv).getVisibility());
		assertFalse(((CustomRecordFile) list(home).getItem(0)).isShowSelectBox());
		assertEquals(3, list(home).getCount());
	}

	@Test
	public void deleteByAgeDeletesExactlyTheOlderOnes() {
		HomeActivity home = loaded();
		moreMenu(home, R.id.delete_30days_tv);
		Dialog warn = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.delete_30days_word_warn), ((TextView) warn.findViewById(R.id.delete_warn_tv)).getText());
		warn.findViewById(R.id.confirm_delete_tv).performClick();
		assertEquals(3, list(home).getCount());
		assertFalse(new File(app.getCacheDir(), "Record/13700000004_4_0.amr").exists());

		moreMenu(home, R.id.delete_90days_tv);
		assertEquals(app.getString(R.string.no_record_can_delete), ShadowToast.getTextOfLatestToast());

		moreMenu(home, R.id.delete_7days_tv);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_delete_tv).performClick();
		assertEquals(2, list(home).getCount());
		assertTrue(new File(dir, "13800000001_1_1.amr").exists());
		assertFalse(new File(dir, "13800000001_3_0.amr").exists());

		moreMenu(home, R.id.more_operation_tv);
		for (int i = 0; i < 2; i++) {
			((CheckBox) list(home).getView(i, null, null).findViewById(R.id.select_to_delete)).setChecked(true);
		}
		home.findViewById(R.id.delete_select_record_tv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_delete_tv).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.no_data_tv).getVisibility());
		assertEquals(app.getString(R.string.no_record), ((TextView) home.findViewById(R.id.no_data_tv)).getText());
	}

	@Test
	public void storageManagerSavesTheLimitOnlyOnConfirm() {
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 60000, 50000);
		long total = 100000L * ShadowStatFs.BLOCK_SIZE;
		HomeActivity home = loaded();
		moreMenu(home, R.id.storage_manager_tv);
		Dialog manager = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.storage_info, FileUtil.FormetFileSize(total), FileUtil.FormetFileSize(total / 2)),
				((TextView) manager.findViewById(R.id.show_info_storage_tv)).getText().toString());
		SeekBar bar = manager.findViewById(R.id.storage_seek_sb);
		bar.setProgress(20);
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 20, true);
		assertEquals(app.getString(R.string.storage_setting, FileUtil.FormetFileSize(total / 5)),
				((TextView) manager.findViewById(R.id.storage_setting_tv)).getText().toString());
		manager.findViewById(R.id.cancel_tv).performClick();
		assertEquals(0, SharepreferenceUtil.getLongDate(GlobalArgs.LIMIT_STORAGE));

		moreMenu(home, R.id.storage_manager_tv);
		manager = ShadowDialog.getLatestDialog();
		((SeekBar) manager.findViewById(R.id.storage_seek_sb)).setProgress(60);
		manager.findViewById(R.id.confirm_tv).performClick();
		assertEquals(total * 60 / 100, SharepreferenceUtil.getLongDate(GlobalArgs.LIMIT_STORAGE));
		assertFalse(manager.isShowing());

		// free space (195M) is now under the limit: the warning names it when the list comes back
		Dialog warn = warnOnResume(home);
		warn.findViewById(R.id.cancel_clear_tv).performClick();
		assertFalse(warn.isShowing());
		warn = warnOnResume(home);
		assertEquals(app.getString(R.string.no_storage, FileUtil.FormetFileSize(total * 60 / 100)),
				((TextView) warn.findViewById(R.id.storage_warn_tv)).getText().toString());
		warn.findViewById(R.id.confirm_clear_tv).performClick();
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(home).getNextStartedActivity().getAction());
		assertFalse(warn.isShowing());
	}

	private Dialog warnOnResume(HomeActivity home) {
		controller.pause().resume();
		Dialog warn = ShadowDialog.getLatestDialog();
		assertTrue(warn.isShowing());
		return warn;
	}

	@Test
	public void aboutIconOpensTheAboutScreen() {
		HomeActivity home = loaded();
		home.findViewById(R.id.about_us_iv).performClick();
		Intent about = shadowOf(home).getNextStartedActivity();
		assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
		AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
		assertEquals(app.getString(R.string.about_declare_content),
				((TextView) screen.findViewById(R.id.about_us_tv)).getText().toString());
	}
}
