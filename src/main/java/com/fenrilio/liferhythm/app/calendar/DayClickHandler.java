/*
 * Click handler bound to one grid cell's CalendarDay.
 */
package com.fenrilio.liferhythm.app.calendar;

import android.view.View;

/***
 * 日付のクリックを処理します。
 */
class DayClickHandler implements View.OnClickListener{

    final CalendarPageFragment page;
    final CalendarDay day;

    DayClickHandler(CalendarPageFragment page, CalendarDay day){
        this.page = page;
        this.day = day;
    }

    @Override
    public void onClick(View v) {

        // The listener is read at click time, and a tap with none set is ignored.
        if(page.listener != null){
            page.listener.onDayClicked(this.day);
        }
    }
}
