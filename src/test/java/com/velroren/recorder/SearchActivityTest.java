/*
 * Opens the search screen from the list screen and checks how many of three recordings each query
 * matches, by phone number, file name or contact name. The helper found() types a query and reads
 * the result count. When the list is hidden, it counts zero, but only if the empty-state text is
 * showing. The field search must be set before found() is called.
 */
package com.velroren.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velroren.recorder.activity.HomeActivity;
import com.velroren.recorder.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends TestSupport {

	/**
	 * Set once the list screen has started the search screen; found() reads from it.
	 */
	private SearchActivity search;

	/**
	 * The count is read straight after setText with no waiting, so this depends on the screen
	 * filtering synchronously on each text change.
	 */
	private int found(String word) {
		((EditText) search.findViewById(R.id.search_words_et)).setText(word);
		ListView list = search.findViewById(R.id.show_search_records_lv);
		// A hidden list must come with a visible no_record message, so an empty query and a query
		// with no match both count as 0.
		if (list.getVisibility() != View.VISIBLE) {
			assertEquals(View.VISIBLE, search.findViewById(R.id.no_data_tv).getVisibility());
			assertEquals(search.getString(R.string.no_record),
					((TextView) search.findViewById(R.id.no_data_tv)).getText().toString());
			return 0;
		}
		return list.getAdapter().getCount();
	}

	@Test
	public void listsRecordsByNumberFileNameOrContactName() throws Exception {
		// Registers HomeActivityTest's contacts provider under the contacts authority, so the name
		// lookup for a number can resolve, as in the "(Alex...)" row below.
		Robolectric.setupContentProvider(HomeActivityTest.Contacts.class, ContactsContract.AUTHORITY);
		// Empties the folder and the database rows, so only the three files written next exist.
		File dir = freshRecordDir();
		long now = System.currentTimeMillis();
		// 50 frames of 20 ms each make 1 s, shown as "00:01" below; the three files are modified
		// one minute apart.
		amr(dir, "13800000001_20261201_1", 50, now);
		amr(dir, "13900000002_20261130_0", 50, now - 60000);
		amr(dir, "memo", 5, now - 120000);
		HomeActivity home = startHome().get();
		// The search icon shows only once the list screen has loaded, so clicking earlier could
		// start nothing.
		waitFor(() -> home.findViewById(R.id.search_record_iv).getVisibility() == View.VISIBLE);
		home.findViewById(R.id.search_record_iv).performClick();
		// Builds the search screen from the exact intent the click started, so it receives
		// whatever that intent carries.
		search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

		assertEquals(1, found("0001"));
		View row = ((ListView) search.findViewById(R.id.show_search_records_lv)).getAdapter().getView(0, null, null);
		assertEquals("13800000001", ((TextView) row.findViewById(R.id.record_number_tv)).getText().toString());
		assertEquals("(Alex...)", ((TextView) row.findViewById(R.id.record_name_tv)).getText().toString());
		assertEquals("00:01", ((TextView) row.findViewById(R.id.record_duration_tv)).getText().toString());
		// This matches neither number nor file name, so it can only hit through the contact name.
		assertEquals(1, found("xande"));
		// "13" is in both numbers but not in "memo".
		assertEquals(2, found("13"));
		assertEquals(1, found("memo"));
		assertEquals(0, found("zzz"));
		// An empty query lists nothing rather than every record.
		assertEquals(0, found(""));

		((EditText) search.findViewById(R.id.search_words_et)).getText().append("1130");
		// Appending to the field and then clicking the search icon also runs a search; "1130" is
		// found only in the second file's name.
		search.findViewById(R.id.search_word_iv).performClick();
		assertEquals(1, ((ListView) search.findViewById(R.id.show_search_records_lv)).getAdapter().getCount());

		search.findViewById(R.id.back_iv).performClick();
		assertTrue(search.isFinishing());
	}
}
