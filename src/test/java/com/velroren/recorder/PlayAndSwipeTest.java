package com.velroren.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velroren.recorder.activity.HomeActivity;
import com.velroren.recorder.activity.SearchActivity;
import com.velroren.recorder.application.App;
import com.velroren.recorder.entity.CustomRecordFile;
import com.velroren.recorder.global.GlobalArgs;
import com.velroren.recorder.util.DbUtil;
import com.velroren.recorder.view.swiplistview.SwipeMenu;
import com.velroren.recorder.view.swiplistview.SwipeMenuListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayAndSwipeTest extends TestSupport {

	private File dir;
	private Activity screen;
	private SwipeMenuListView list;

	@Before
	public void recordings() throws Exception {
		dir = freshRecordDir();
		long now = System.currentTimeMillis();
		for (int i = 1; i <= 3; i++) {
			File file = amr(dir, "1380000000" + i + "_" + i + "_0", 150, now - i * 60000);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
		}
	}

	private void home() {
		HomeActivity home = startHome().get();
		list = home.findViewById(R.id.show_record_lv);
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		screen = home;
	}

	/** The list reached as a user reaches search: the search icon, then a word. */
	private void search(String word) {
		home();
		screen.findViewById(R.id.search_record_iv).performClick();
		screen = Robolectric.buildActivity(SearchActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		((EditText) screen.findViewById(R.id.search_words_et)).setText(word);
		list = screen.findViewById(R.id.show_search_records_lv);
	}

	private CustomRecordFile item(int position) {
		return (CustomRecordFile) list.getAdapter().getItem(position);
	}

	private View bar() {
		return screen.findViewById(R.id.view_play_record);
	}

	private static void play(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void tapAndFollowPlayback() {
		MediaPlayer player = App.getMediaPlayer();
		list.performItemClick(null, 1, 1);
		assertTrue(player.isPlaying());
		assertEquals(DataSource.toDataSource(item(1).getCustPath()), shadowOf(player).getDataSource());
		assertEquals(item(1).getCustPath(), App.getPlaySource());
		assertEquals(item(1).getCustPath(), RuntimeEnvironment.getApplication()
				.getSharedPreferences(GlobalArgs.SP_NAME, 0).getString(GlobalArgs.PLAY_SOURCE, null));
		assertEquals(View.VISIBLE, bar().getVisibility());
		assertEquals("13800000002", ((TextView) bar().findViewById(R.id.record_name_tv)).getText().toString());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(screen.getColor(R.color.select_bg),
				((ColorDrawable) row.findViewById(R.id.record_item_bg).getBackground()).getColor());

		play(1500);
		SeekBar seek = bar().findViewById(R.id.record_progress_pb);
		assertEquals(3000, seek.getMax());
		assertTrue(seek.getProgress() >= 1000);
		assertEquals("00:01/00:03", ((TextView) bar().findViewById(R.id.current_total_time_tv)).getText().toString());

		bar().findViewById(R.id.now_record_iv).performClick();
		assertFalse(player.isPlaying());
		bar().findViewById(R.id.now_record_iv).performClick();
		assertTrue(player.isPlaying());
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 2500, true);
		play(0);
		assertEquals(2500, player.getCurrentPosition());

		bar().findViewById(R.id.next_record_iv).performClick();
		assertEquals(item(2).getCustPath(), App.getPlaySource());
		bar().findViewById(R.id.before_record_iv).performClick();
		bar().findViewById(R.id.before_record_iv).performClick();
		assertEquals(item(0).getCustPath(), App.getPlaySource());
		assertEquals(0, item(1).getPlayStatue());

		play(3500);
		assertEquals(View.GONE, bar().getVisibility());
		assertEquals(0, item(0).getPlayStatue());
		assertEquals(screen.getColor(android.R.color.white), ((ColorDrawable) list.getAdapter()
				.getView(0, null, list).findViewById(R.id.record_item_bg).getBackground()).getColor());
	}

	@Test
	public void tapPlaysInTheList() {
		home();
		tapAndFollowPlayback();
	}

	@Test
	public void tapPlaysInSearch() {
		search("1380");
		tapAndFollowPlayback();
	}

	@Test
	public void backKeyStopsPlaybackFirst() {
		home();
		list.performItemClick(null, 0, 0);
		screen.onBackPressed();
		assertFalse(App.getMediaPlayer().isPlaying());
		assertEquals(View.GONE, bar().getVisibility());
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		assertTrue(screen.isFinishing());

		search("1380");
		list.performItemClick(null, 0, 0);
		screen.onBackPressed();
		assertFalse(App.getMediaPlayer().isPlaying());
		assertEquals(View.GONE, bar().getVisibility());
		assertFalse(screen.isFinishing());
	}

	private SwipeMenu swipeLeft(int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		View row = list.getChildAt(position);
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 250, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y, 0));
		View menu = ((ViewGroup) list.getChildAt(position)).getChildAt(1);
		return (SwipeMenu) menu;
	}

	private static String title(SwipeMenu menu, int index) {
		return ((TextView) menu.getChildAt(index)).getText().toString();
	}

	private void swipeMenuPlaysAndDeletes(Runnable onEmpty) {
		MediaPlayer player = App.getMediaPlayer();
		SwipeMenu menu = swipeLeft(1);
		assertEquals(1, menu.getPosition());
		assertEquals(screen.getString(R.string.slide_start), title(menu, 0));
		assertEquals(screen.getString(R.string.slide_delete), title(menu, 1));
		menu.getChildAt(0).performClick();
		assertTrue(player.isPlaying());
		assertEquals(item(1).getCustPath(), App.getPlaySource());
		menu = swipeLeft(1);
		assertEquals(screen.getString(R.string.slide_pause), title(menu, 0));
		menu.getChildAt(0).performClick();
		assertFalse(player.isPlaying());
		menu = swipeLeft(1);
		assertEquals(screen.getString(R.string.slide_goon), title(menu, 0));
		menu.getChildAt(0).performClick();
		assertTrue(player.isPlaying());

		String playing = item(1).getCustPath();
		swipeLeft(1).getChildAt(1).performClick();
		assertFalse(new File(playing).exists());
		assertFalse(player.isPlaying());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(0, DbUtil.selectBySearchWord(App.getHelper(screen), "13800000002").size());
		swipeLeft(0).getChildAt(1).performClick();
		swipeLeft(0).getChildAt(1).performClick();
		assertEquals(0, list.getAdapter().getCount());
		onEmpty.run();
	}

	@Test
	public void swipeMenuInTheList() {
		home();
		swipeMenuPlaysAndDeletes(() -> {
			waitFor(() -> screen.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, list.getVisibility());
		});
	}

	@Test
	public void swipeMenuInSearch() {
		search("1380");
		swipeMenuPlaysAndDeletes(() -> { });
	}
}
