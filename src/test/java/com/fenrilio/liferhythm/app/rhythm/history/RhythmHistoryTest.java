/*
 * Tests RhythmHistoryActivity for one rhythm. It is opened from a main-screen row and shows the
 * elapsed time, the record count and the average interval. Its Record button saves an entry for
 * today after a delay, and a second tap within the delay cancels it. The delete item works through
 * its dialog, and the edit item goes through PastActivity and CalendarSelectActivity to save an
 * entry on a picked day. Each activity is built from the intent the previous one started, and
 * results are delivered by hand with receiveResult, so every step runs in the test's order.
 */
package com.fenrilio.liferhythm.app.rhythm.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.fenrilio.liferhythm.AppTestCase;
import com.fenrilio.liferhythm.app.MainActivity;
import com.fenrilio.liferhythm.app.calendar.CalendarActivity;
import com.fenrilio.liferhythm.app.calendar.CalendarTest;
import com.fenrilio.liferhythm.app.calendar.CalendarUtils;
import com.fenrilio.liferhythm.app.calendar.select.CalendarSelectActivity;
import com.fenrilio.liferhythm.app.rhythm.RhythmLoader;
import com.fenrilio.liferhythm.app.rhythm.history.past.PastActivity;
import com.fenrilio.liferhythm.common.serial.SerializableModel;
import com.fenrilio.liferhythm.db.history.RhythmHistoryDao;
import com.shijianguitai.gzmd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Calendar;

public class RhythmHistoryTest extends AppTestCase {

	private static final long HOUR = 60 * 60 * 1000L;

	private RhythmHistoryActivity open(SerializableModel rhythm) {
		Intent intent = new Intent().putExtra("rhythm", rhythm);
		RhythmHistoryActivity activity = Robolectric.buildActivity(RhythmHistoryActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	@Test
	public void tappingARowOpensItsHistoryWithElapsedTimeCountAndAverage() {
		SerializableModel run = addRhythm("Run");
		long now = System.currentTimeMillis();
		// Two records, six days back and three hours back; the elapsed time comes from the newer
		// one.
		addRecord(run, now - 6 * 24 * HOUR, now - 6 * 24 * HOUR);
		addRecord(run, now - 3 * HOUR, now - 3 * HOUR);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.list);
		// Called only for its idle, so that child 0 exists before the click.
		rows(list);
		// Position and id 0 are the first row, and Run is the only rhythm.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(RhythmHistoryActivity.class.getName(), intent.getComponent().getClassName());

		RhythmHistoryActivity history = Robolectric.buildActivity(RhythmHistoryActivity.class, intent).setup().get();
		idle();
		// The action bar shows the title of the rhythm passed in the intent extra.
		assertEquals("Run", history.getSupportActionBar().getTitle());
		View root = history.findViewById(R.id.fragment);
		assertEquals("3 hours", text(root, R.id.time) + " " + text(root, R.id.word));
		assertEquals("2 times", text(root, R.id.bsCount));
		assertEquals("3 days", text(root, R.id.bsTerm));
	}

	@Test
	public void historyWithoutRecordsShowsDashes() {
		View root = open(addRhythm("Swim")).findViewById(R.id.fragment);
		assertEquals("--", text(root, R.id.time));
		assertEquals("0 times", text(root, R.id.bsCount));
		assertEquals("-- days", text(root, R.id.bsTerm));
	}

	@Test
	public void tappingBsRecordsAnEntryForTodayAfterTheLoadingPanel() {
		SerializableModel rhythm = addRhythm("Drink");
		View root = open(rhythm).findViewById(R.id.fragment);
		// The tap only starts the delay: the info panel hides, the loading panel shows, and the
		// button reads "Back" until the delay ends.
		root.findViewById(R.id.bs).performClick();
		assertEquals(View.GONE, root.findViewById(R.id.info).getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.loading).getVisibility());
		assertEquals("Back", text(root, R.id.bs));

		// 2000 ms is long enough for the entry to be saved; its registeredAt is today's value from
		// CalendarUtils.getTodayMillis.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(View.VISIBLE, root.findViewById(R.id.info).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.loading).getVisibility());
		assertEquals("Record", text(root, R.id.bs));
		assertEquals("1 times", text(root, R.id.bsCount));
		assertEquals(CalendarUtils.getTodayMillis(),
				new RhythmHistoryDao(db).findFirstByRhythmId(rhythm.id).registeredAt);
	}

	@Test
	public void tappingBsAgainBeforeTheDelayCancelsTheEntry() {
		SerializableModel rhythm = addRhythm("Drink");
		View root = open(rhythm).findViewById(R.id.fragment);
		root.findViewById(R.id.bs).performClick();
		// The second tap comes at 1000 ms, inside the delay; the further 3000 ms would run any
		// save still pending, and the count stays 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		root.findViewById(R.id.bs).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(View.VISIBLE, root.findViewById(R.id.info).getVisibility());
		assertEquals("Record", text(root, R.id.bs));
		assertEquals(0, new RhythmHistoryDao(db).countByRhythmId(rhythm.id));
	}

	private DialogFragment showDeleteDialog(RhythmHistoryActivity history) {
		shadowOf(history).clickMenuItem(R.id.delete);
		idle();
		// The delete dialog is shown under the tag "dialog".
		return (DialogFragment) history.getSupportFragmentManager().findFragmentByTag("dialog");
	}

	@Test
	public void deleteItemAsksWithTheTitleAndOnlyThePositiveButtonDeletes() {
		SerializableModel rhythm = addRhythm("Smoke");
		RhythmHistoryActivity history = open(rhythm);

		DialogFragment dialog = showDeleteDialog(history);
		// The title view is found in the dialog window's decor view.
		assertEquals("Smoke", text(dialog.getDialog().getWindow().getDecorView(), R.id.title));
		dialog.getDialog().findViewById(R.id.negative).performClick();
		idle();
		assertFalse(history.isFinishing());
		// The negative button leaves both the activity and the rhythm in place.
		assertEquals(1, RhythmLoader.loadRhythms(history).size());

		showDeleteDialog(history).getDialog().findViewById(R.id.positive).performClick();
		assertTrue(history.isFinishing());
		assertEquals(0, RhythmLoader.loadRhythms(history).size());
	}

	/** Picks a day on the calendar that PastActivity opens, or cancels it; returns PastActivity. */
	private PastActivity recordPastDay(SerializableModel rhythm, Calendar day) {
		RhythmHistoryActivity history = open(rhythm);
		// The edit item starts PastActivity, which on first creation immediately starts
		// CalendarSelectActivity with the same extras.
		shadowOf(history).clickMenuItem(R.id.edit);
		ActivityController<PastActivity> past = Robolectric.buildActivity(PastActivity.class,
				shadowOf(history).getNextStartedActivity()).setup();
		Intent select = shadowOf(past.get()).getNextStartedActivity();
		assertEquals(CalendarSelectActivity.class.getName(), select.getComponent().getClassName());
		// With no day, a cancelled result with no data is delivered, so PastActivity inserts
		// nothing.
		if (day == null) {
			shadowOf(past.get()).receiveResult(select, Activity.RESULT_CANCELED, null);
			return past.get();
		}
		CalendarSelectActivity calendar = Robolectric.buildActivity(CalendarSelectActivity.class, select).setup().get();
		idle();
		// Tapping a cell on the selection calendar finishes it with that day as the result.
		CalendarTest.dayCell(calendar, 1500, day).performClick();
		assertTrue(calendar.isFinishing());
		// The calendar's result code and intent become PastActivity's onActivityResult input.
		shadowOf(past.get()).receiveResult(select, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
		return past.get();
	}

	@Test
	public void editItemRecordsAnEntryOnThePickedPastDay() throws Exception {
		SerializableModel rhythm = addRhythm("Floss");
		Calendar first = CalendarUtils.getToday();
		// The 1st of the current month, which is on page 1500.
		first.set(Calendar.DAY_OF_MONTH, 1);
		assertTrue(recordPastDay(rhythm, first).isFinishing());

		RhythmHistoryActivity history = open(rhythm);
		assertEquals("1 times", text(history.findViewById(R.id.fragment), R.id.bsCount));
		// PastActivity stores the picked day's timeMillis, which must equal first's millis.
		assertEquals(first.getTimeInMillis(), new RhythmHistoryDao(db).findFirstByRhythmId(rhythm.id).registeredAt);
		shadowOf(history).clickMenuItem(R.id.calendar);
		CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class,
				shadowOf(history).getNextStartedActivity()).setup().get();
		idle();
		// The calendar opened from the history screen circles the picked day.
		assertTrue(CalendarTest.circled(CalendarTest.dayCell(calendar, 1500, first)));
	}

	@Test
	public void cancellingThePastDayInsertsNothing() {
		SerializableModel rhythm = addRhythm("Floss");
		// PastActivity finishes whether or not a day was picked.
		assertTrue(recordPastDay(rhythm, null).isFinishing());
		assertEquals(0, new RhythmHistoryDao(db).countByRhythmId(rhythm.id));
	}
}
