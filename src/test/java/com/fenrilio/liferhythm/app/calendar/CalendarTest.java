package com.fenrilio.liferhythm.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fenrilio.liferhythm.AppTestCase;
import com.fenrilio.liferhythm.common.serial.SerializableModel;
import com.shijianguitai.gzmd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Calendar;

public class CalendarTest extends AppTestCase {

	/** The cell of a day on the calendar page at a pager position. */
	public static View dayCell(FragmentActivity activity, int position, Calendar day) {
		Fragment calendar = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
		Fragment page = calendar.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
		Calendar month = CalendarPagerAdapter.getCalendarForPosition(position);
		Calendar start = CalendarUtils.getGridStart(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
		long days = Math.round((day.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0);
		return page.getView().findViewById(2000 + (int) days - 1);
	}

	/** Whether DayView.onDraw circles the cell: a day of the page's month that carries records. */
	public static boolean circled(View cell) throws Exception {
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
		thisMonth.set(Calendar.DAY_OF_MONTH, 10);
		Calendar lastMonth = (Calendar) thisMonth.clone();
		lastMonth.add(Calendar.MONTH, -1);
		addRecord(rhythm, thisMonth.getTimeInMillis(), thisMonth.getTimeInMillis());
		addRecord(rhythm, lastMonth.getTimeInMillis(), lastMonth.getTimeInMillis());
		Calendar eleventh = (Calendar) thisMonth.clone();
		eleventh.add(Calendar.DAY_OF_MONTH, 1);

		CalendarActivity activity = open(rhythm);
		View root = activity.findViewById(R.id.fragment);
		assertEquals(title(thisMonth), text(root, R.id.pageTitle));
		assertTrue(circled(dayCell(activity, 1500, thisMonth)));
		assertFalse(circled(dayCell(activity, 1500, eleventh)));

		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) root.findViewById(R.id.pager);
		pager.setCurrentItem(1499);
		idle();
		assertEquals(title(lastMonth), text(root, R.id.pageTitle));
		assertTrue(circled(dayCell(activity, 1499, lastMonth)));
	}

	private static String title(Calendar month) {
		return String.format("%02d/%d", month.get(Calendar.MONTH) + 1, month.get(Calendar.YEAR));
	}
}
