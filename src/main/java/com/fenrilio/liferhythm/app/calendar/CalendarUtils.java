/*
 * Static Calendar helpers that work on local-midnight dates: today, a given date, a month
 * difference, and the span of a month's six-week grid.
 */
package com.fenrilio.liferhythm.app.calendar;

import java.util.Calendar;

public class CalendarUtils {

    public static int monthsBetween(Calendar src, Calendar dst){
        //overflowしないように1日に設定しておく。
        src.set(Calendar.DAY_OF_MONTH, 1);
        dst.set(Calendar.DAY_OF_MONTH, 1);

        // The result is src's month minus dst's, and both arguments are changed. Example: src two
        // months before dst steps forward twice to -2, while src two months after starts at -1 and
        // steps back three times to 2.
        int result = 0;
        if(src.before(dst)){
            while(src.before(dst)){
                src.add(Calendar.MONTH, 1);
                result -= 1;
            }
        }else{
            result = -1;
            while(!src.before(dst)){
                src.add(Calendar.MONTH, -1);
                result += 1;
            }
        }

        return result;
    }

    public static long getTodayMillis(){
        Calendar now = Calendar.getInstance();

        return CalendarUtils.createDate(
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        ).getTimeInMillis();
    }

    public static Calendar getGridStart(int year, int month){
        Calendar result = Calendar.getInstance();
        result.clear();
        result.set(year, month, 1);
        // Steps back DAY_OF_WEEK days from the 1st, landing on the Saturday before the grid's
        // first Sunday. A 1st on a Wednesday (4) goes back four days; a 1st on a Sunday (1) goes
        // back one.
        result.add(Calendar.DAY_OF_MONTH, - result.get(Calendar.DAY_OF_WEEK));

        return result;
    }

    public static Calendar createDate(int year, int month, int dayOfMonth){
        Calendar result = Calendar.getInstance();
        result.clear();

        result.set(year, month, dayOfMonth);

        return result;
    }

    public static Calendar getToday(){
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);

        today.clear();
        today.set(year, month, dayOfMonth);

        return today;
    }

    public static Calendar getGridEnd(int year, int month){
        Calendar result = CalendarUtils.getGridStart(year, month);
        // Start plus 42 is the date of the grid's 42nd cell, since the cells begin one day after
        // the start.
        result.add(Calendar.DAY_OF_MONTH, 42);

        return result;
    }
}
