/*
 * Robolectric tests of DbAdapter and DbAdapter2, using only their public calls, that check row
 * caps, newest-first order by commonid, rejection of a repeated commonid, and read flags.
 */
package com.priretra.hiphop.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static String column(Cursor cursor, String name) {
		return cursor.getString(cursor.getColumnIndexOrThrow(name));
	}

	/** The cursor holds commonid 250 down to 251 - kept, and the row of commonid 250 reads as given. */
	private static void assertKeepsNewest(int kept, String read, Cursor cursor) {
		assertEquals(kept, cursor.getCount());
		assertEquals("250", column(cursor, DbAdapter.COMMON_ID));
		assertEquals(read, column(cursor, DbAdapter.KEY_READ));
		cursor.moveToLast();
		// For kept 200 the last row must be commonid 51, since 251 - 200 = 51 and 51 to 250 is 200
		// rows.
		assertEquals(String.valueOf(251 - kept), column(cursor, DbAdapter.COMMON_ID));
		cursor.close();
	}

	@Test
	public void storiesComeNewestFirstUnreadOncePerCommonidAndTheNewest200Stay() {
		DbAdapter db = new DbAdapter(context).open();
		db.insertstory("old", "img", "gif", "1");
		// Asserted: createdata gives 2 for a new commonid and -1 when commonid "2" is already
		// stored, and that repeat adds no row.
		assertEquals(2, db.createdata("new", "img", "gif", "2"));
		assertEquals(-1, db.createdata("again", "img", "gif", "2"));
		Cursor stories = db.fetchAllstories();
		assertEquals(2, stories.getCount());
		assertEquals("new", column(stories, DbAdapter.KEY_TITLE));
		assertEquals("no", column(stories, DbAdapter.KEY_READ));
		stories.close();
		assertEquals(1, db.updatereaddata("1", "yes"));
		// updatereaddata returns the number of rows changed: 1 for an existing commonid, 0 for a
		// null one.
		assertEquals(0, db.updatereaddata(null, "yes"));
		stories = db.fetchAllstories();
		stories.moveToLast();
		assertEquals("yes", column(stories, DbAdapter.KEY_READ));
		stories.close();
		// Ids 3 to 250 bring the table to 250 stories, so the cap must drop the oldest 50.
		for (int id = 3; id <= 250; id++) {
			db.insertstory("story " + id, "img", "gif", String.valueOf(id));
		}
		assertKeepsNewest(200, "no", db.fetchAllstories());
		db.close();
	}

	@Test
	public void dbAdapterKeepsTheNewest50NamesAndMarksThemRead() {
		DbAdapter db = new DbAdapter(context).open();
		for (int id = 1; id <= 250; id++) {
			db.insertname("name " + id, "img", "gif", String.valueOf(id));
		}
		// DbAdapter caps names at 50, so after 250 inserts only 201 to 250 stay, and the marked
		// 250 is among them.
		assertEquals(1, db.updatereaddata2("250", "yes"));
		assertKeepsNewest(50, "yes", db.fetchAllname());
		db.close();
	}

	@Test
	public void dbAdapter2KeepsTheNewest200NamesAndLeavesStoriesWorking() {
		DbAdapter2 names = new DbAdapter2(context).open();
		for (int id = 1; id <= 250; id++) {
			names.insertname("name " + id, "img", "gif", String.valueOf(id));
		}
		assertEquals(1, names.updatereaddata2("250", "yes"));
		assertKeepsNewest(200, "yes", names.fetchAllname());
		names.close();

		DbAdapter stories = new DbAdapter(context).open();
		// This runs after DbAdapter2 in the same context; a result of 1 and a count of 1 show the
		// stories table starts empty and still accepts rows.
		assertEquals(1, stories.createdata("story", "img", "gif", "1"));
		assertEquals(1, stories.fetchAllstories().getCount());
		stories.close();
	}
}
