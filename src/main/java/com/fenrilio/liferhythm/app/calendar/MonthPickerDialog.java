/*
 * A date picker used as a month picker. It tracks the spinner selection through onDateChanged. On
 * the positive button it turns the chosen month into a page offset from today and moves the owning
 * CalendarFragment's pager there.
 */
package com.fenrilio.liferhythm.app.calendar;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.fenrilio.liferhythm.common.log.Logger;

import java.util.Calendar;

/**
 * 日付選択ダイアログを処理します。
 * <b>月のみを選択</b>します。
 */
class MonthPickerDialog extends DatePickerDialog {

    final CalendarFragment owner;
    final int year;
    final int month;
    /**
     * These start at the dialog's initial month and follow every spinner change. The day is kept,
     * but monthsBetween resets it to 1.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay = 1;

    MonthPickerDialog(CalendarFragment owner, Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth, int dYear, int dMonthOfYear){

        super(context, callBack, year, monthOfYear, dayOfMonth);

        this.owner = owner;
        this.year = dYear;
        this.month = dMonthOfYear;
        selectedYear = dYear;
        selectedMonth = dMonthOfYear;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The page offset is the selected month minus today's month, e.g. two months ahead gives 2
        // and page 1502. Only the positive button moves the pager.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Calendar today = CalendarPagerAdapter.getCalendarForPosition(CalendarPagerAdapter.INITIAL_TODAY_PAGE_POS);
            // Both calendars are built here because monthsBetween changes its arguments.
            int differenceMonth = CalendarUtils.monthsBetween(CalendarUtils.createDate(selectedYear, selectedMonth, selectedDay), today);

            Logger.log("differenceMonth" + differenceMonth);

            this.owner.pager.setCurrentItem(CalendarPagerAdapter.INITIAL_TODAY_PAGE_POS + differenceMonth);
        }

        // super still runs for every button, so the dialog's own handling is kept.
        super.onClick(dialog, which);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        super.onDateChanged(view, year, monthOfYear, dayOfMonth);
        this.selectedYear = year;
        this.selectedMonth = monthOfYear;
        this.selectedDay = dayOfMonth;
    }
}
