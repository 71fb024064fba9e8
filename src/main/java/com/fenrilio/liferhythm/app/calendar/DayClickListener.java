/*
 * Callback a month page uses to report which day cell was tapped.
 */
package com.fenrilio.liferhythm.app.calendar;

/***
 * カレンダー日付のクリック時に呼ばれるリスナです。
 */
public interface DayClickListener {
    void onDayClicked(CalendarDay day);
}
