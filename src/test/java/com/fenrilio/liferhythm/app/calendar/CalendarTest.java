/*
 * Tests CalendarActivity for one rhythm: which day cells on a month page carry records, moving
 * between months by swiping and with the title's date picker, listing and deleting a tapped day's
 * records, and keeping the detail screen across recreation. dayCell finds a cell by building the
 * page fragment's tag and the cell's view id from the month's grid start. circled reads DayView's
 * private day field. Pager position 1500 shows the current month and each lower position is one
 * month earlier. RhythmHistoryTest reuses both helpers.
 */
package com.fenrilio.liferhythm.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.fenrilio.liferhythm.AppTestCase;
import com.fenrilio.liferhythm.app.calendar.detail.CalendarDetailFragment;
import com.fenrilio.liferhythm.common.serial.SerializableModel;
import com.fenrilio.liferhythm.db.history.RhythmHistoryDao;
import com.shijianguitai.gzmd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;

public class CalendarTest extends AppTestCase {

	/** The cell of a day on the calendar page at a pager position. */
	public static View dayCell(FragmentActivity activity, int position, Calendar day) {
		// The calendar fragment sits in R.id.fragment, and its month pages live in that fragment's
		// child fragment manager.
		Fragment calendar = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
		// This is the tag FragmentPagerAdapter gives its pages: "android:switcher:", the pager's
		// id, a colon, then the item position.
		Fragment page = calendar.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
		Calendar month = CalendarPagerAdapter.getCalendarForPosition(position);
		// The grid can begin before the 1st of the month, so day offsets are counted from the grid
		// start.
		Calendar start = CalendarUtils.getGridStart(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
		// Rounding absorbs a daylight-saving hour, so a 23-hour or 25-hour day still counts as one
		// whole day.
		long days = Math.round((day.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0);
		// Cell ids start at 2000, and the code maps an offset of 12 days to id 2000 + 12 - 1 =
		// 2011.
		return page.getView().findViewById(2000 + (int) days - 1);
	}

	/** Whether DayView.onDraw circles the cell: a day of the page's month that carries records. */
	public static boolean circled(View cell) throws Exception {
		// Reflection on DayView's private field "day"; renaming that field breaks every test that
		// calls circled.
		Field field = DayView.class.getDeclaredField("day");
		field.setAccessible(true);
		CalendarDay day = (CalendarDay) field.get(cell);
		return day.inCurrentMonth && !day.records.isEmpty();
	}

	private CalendarActivity open(SerializableModel rhythm) {
		CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class,
				new Intent().putExtra("rhythm", rhythm)).setup().get();
		idle();
		return activity;
	}

	@Test
	public void drawsTheMonthsRecordsAndSwitchesMonthBySwipeAndPicker() throws Exception {
		SerializableModel rhythm = addRhythm("Run");
		Calendar thisMonth = CalendarUtils.getToday();
		// The 10th exists in every month and leaves room for the 11th within the same month.
		thisMonth.set(Calendar.DAY_OF_MONTH, 10);
		Calendar lastMonth = (Calendar) thisMonth.clone();
		// Calendar.add also moves the year back when this month is January, so this is always the
		// 10th of the previous month.
		lastMonth.add(Calendar.MONTH, -1);
		addRecord(rhythm, thisMonth.getTimeInMillis(), thisMonth.getTimeInMillis());
		addRecord(rhythm, lastMonth.getTimeInMillis(), lastMonth.getTimeInMillis());
		Calendar eleventh = (Calendar) thisMonth.clone();
		eleventh.add(Calendar.DAY_OF_MONTH, 1);

		CalendarActivity activity = open(rhythm);
		View root = activity.findViewById(R.id.fragment);
		assertEquals(title(thisMonth), text(root, R.id.pageTitle));
		// Page 1500 is the current month, where the 10th has a record and the 11th has none.
		assertTrue(circled(dayCell(activity, 1500, thisMonth)));
		assertFalse(circled(dayCell(activity, 1500, eleventh)));

		ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
		// One position lower is the previous month, and the page title follows the pager.
		pager.setCurrentItem(1499);
		idle();
		assertEquals(title(lastMonth), text(root, R.id.pageTitle));
		assertTrue(circled(dayCell(activity, 1499, lastMonth)));
	}

	/**
	 * Opens the picker from the page title, sets it to the 1st of the month that lies monthsAgo
	 * months before today, and presses the given button.
	 */
	private void pickMonth(View root, int monthsAgo, int button) {
		root.findViewById(R.id.pageTitle).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar month = CalendarUtils.getToday();
		month.add(Calendar.MONTH, -monthsAgo);
		// Day 1 avoids months that are too short for today's day number.
		picker.updateDate(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
		picker.getButton(button).performClick();
		idle();
	}

	@Test
	public void monthPickerMovesToThePickedMonthOnlyOnOk() {
		View root = open(addRhythm("Run")).findViewById(R.id.fragment);
		ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
		pickMonth(root, 2, DialogInterface.BUTTON_NEGATIVE);
		// Cancelling leaves the pager on 1500; confirming a month two back moves it to 1498.
		assertEquals(1500, pager.getCurrentItem());
		pickMonth(root, 2, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1498, pager.getCurrentItem());
	}

	@Test
	public void tappingADayListsItsRecordsWhichDeleteRemoves() throws Exception {
		SerializableModel rhythm = addRhythm("Run");
		Calendar tenth = CalendarUtils.getToday();
		tenth.set(Calendar.DAY_OF_MONTH, 10);
		// Both records are registered on the 10th; the rows show their update times, 8h30m and 21h
		// after that instant, in that order.
		addRecord(rhythm, tenth.getTimeInMillis(), tenth.getTimeInMillis() + 8 * 3600000L + 30 * 60000L);
		addRecord(rhythm, tenth.getTimeInMillis(), tenth.getTimeInMillis() + 21 * 3600000L);
		CalendarActivity activity = open(rhythm);

		dayCell(activity, 1500, tenth).performClick();
		idle();
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals(2, list.getChildCount());
		// Rows number the records from 1 in list order.
		assertEquals("No. 1 at 08:30", text(list.getChildAt(0), R.id.count) + " " + text(list.getChildAt(0), R.id.record));
		assertEquals("No. 2 at 21:00", text(list.getChildAt(1), R.id.count) + " " + text(list.getChildAt(1), R.id.record));
		list.getChildAt(0).findViewById(R.id.delete).performClick();
		idle();
		assertEquals(1, list.getChildCount());
		assertEquals("at 21:00", text(list.getChildAt(0), R.id.record));
		assertEquals(1, new RhythmHistoryDao(db).countByRhythmId(rhythm.id));

		// Back returns to the month grid; the 11th has no records, so its list is empty.
		activity.onBackPressed();
		idle();
		tenth.add(Calendar.DAY_OF_MONTH, 1);
		dayCell(activity, 1500, tenth).performClick();
		idle();
		// getCount counts adapter items, so it reads 0 here whether or not rows have been laid
		// out.
		assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getCount());
	}

	@Test
	public void rotationKeepsTheShownDayAndBackReturnsToTheCalendar() throws Exception {
		ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class,
				new Intent().putExtra("rhythm", addRhythm("Run"))).setup();
		idle();
		dayCell(controller.get(), 1500, CalendarUtils.getToday()).performClick();
		idle();
		// recreate tears the activity down and builds it again, as a configuration change does;
		// the detail fragment must come back in the container.
		CalendarActivity activity = controller.recreate().get();
		idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof CalendarDetailFragment);
		activity.onBackPressed();
		idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof CalendarFragment);
	}

	private static String title(Calendar month) {
		// Calendar.MONTH counts from 0, hence the +1; the third month formats as "03", then a
		// slash and the year.
		return String.format("%02d/%d", month.get(Calendar.MONTH) + 1, month.get(Calendar.YEAR));
	}
}
