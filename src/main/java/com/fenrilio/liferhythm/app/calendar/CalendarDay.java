/*
 * Serializable holder for one cell of the six-week grid, with its date fields and the history
 * records matched to it.
 */
package com.fenrilio.liferhythm.app.calendar;

import java.io.Serializable;
import java.util.ArrayList;

import com.fenrilio.liferhythm.db.history.RhythmHistoryRecord;

/***
 * カレンダの一日を示すデータクラスです。
 */
public class CalendarDay implements Serializable{

    // レコード
    public ArrayList<RhythmHistoryRecord> records = new ArrayList<>();
    public int index;
    // その日付の日時
    public long timeMillis;
    public int year;
    /**
     * Zero-based, copied from Calendar.MONTH.
     */
    public int month;
    public int dayOfMonth;
    public int dayOfWeek;
    public boolean inCurrentMonth;

}
