/*
 * Shared base for the Robolectric tests. Before each test it clears MemoDbHelper's static instance
 * by reflection and reopens the database for the current application. Helpers insert rhythms and
 * history records straight through the DAOs, and read a list's rows after draining the main
 * looper. Subclasses use db and these helpers to set up state before they launch activities.
 */
package com.fenrilio.liferhythm;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrilio.liferhythm.common.serial.SerializableModel;
import com.fenrilio.liferhythm.db.MemoDbHelper;
import com.fenrilio.liferhythm.db.history.RhythmHistoryDao;
import com.fenrilio.liferhythm.db.history.RhythmHistoryRecord;
import com.fenrilio.liferhythm.db.rhythm.RhythmDao;
import com.shijianguitai.gzmd.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts on a fresh database: MemoDbHelper keeps its first context, which is an earlier
 * test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected SQLiteDatabase db;

	@Before
	public void freshDatabase() throws Exception {
		// The name must match MemoDbHelper's static field; if that field is renamed, every test
		// fails here with NoSuchFieldException.
		Field instance = MemoDbHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The field is static, so the target object is null; the next getInstance call builds a
		// new helper.
		instance.set(null, null);
		db = MemoDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
	}

	protected SerializableModel addRhythm(String title) {
		SerializableModel rhythm = new SerializableModel();
		rhythm.title = title;
		// The row id the DAO returns is narrowed to int and kept on the model, so later records
		// and deletes can refer to this rhythm.
		rhythm.id = (int) new RhythmDao(db).insertOrReplace(rhythm);
		return rhythm;
	}

	protected RhythmHistoryRecord addRecord(SerializableModel rhythm, long registeredAt, long updateDate) {
		RhythmHistoryRecord record = new RhythmHistoryRecord();
		record.rhythmId = rhythm.id;
		record.registeredAt = registeredAt;
		record.updateDate = updateDate;
		record.comment = "";
		record.id = (int) new RhythmHistoryDao(db).insert(record);
		return record;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Each shown row of a list of RhythmItemViews as "title time word". */
	protected static List<String> rows(ListView list) {
		idle();
		List<String> rows = new ArrayList<String>();
		// Only rows the ListView has laid out as children are read, not every adapter item.
		for (int i = 0; i < list.getChildCount(); i++) {
			// trim removes the trailing space left by an empty view; for example title "Read",
			// time "--" and an empty word give "Read --".
			rows.add((text(list.getChildAt(i), R.id.title) + " " + text(list.getChildAt(i), R.id.time)
					+ " " + text(list.getChildAt(i), R.id.word)).trim());
		}
		return rows;
	}

	protected static String text(android.view.View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
