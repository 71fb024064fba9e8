/*
 * Passes a tapped day from any month page up to the host activity, which must implement
 * DaySelectionListener.
 */
package com.fenrilio.liferhythm.app.calendar;

/***
 * カレンダ日付のクリックをアクティビティに転送します。
 */
class DayClickForwarder implements DayClickListener{

    final CalendarFragment fragment;


    DayClickForwarder(CalendarFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDayClicked(CalendarDay day) {
        //親にイベントを伝える
        DaySelectionListener listener = (DaySelectionListener) fragment.getActivity();

        listener.onDaySelected(day);
    }
}
