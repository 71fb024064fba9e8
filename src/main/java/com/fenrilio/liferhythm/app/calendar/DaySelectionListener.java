package com.fenrilio.liferhythm.app.calendar;

/**
 * カレンダー領域で日付が選択されたときのリスナです。
 */
public interface DaySelectionListener {

    /***
     * 日付が選択されたタイミングで呼ばれます。
     * @param day 選択された日付
     */
    public void onDaySelected(CalendarDay day);
}
