/*
 * Maps 3000 pager positions to months, with position 1500 holding today's month, so position p
 * shows the month p - 1500 months from today. getItem builds a CalendarPageFragment for that month
 * with the shared rhythm and day listener. destroyItem removes pages that scroll away.
 */
package com.fenrilio.liferhythm.app.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.fenrilio.liferhythm.common.serial.SerializableModel;

import java.util.Calendar;

/**
 * カレンダーを月ごとのフラグメントにページ分割します。
 */
public class CalendarPagerAdapter extends FragmentPagerAdapter {
    // 今月を表示するページ位置
    final static int INITIAL_TODAY_PAGE_POS = 1500;
    /**
     * 3000 pages give 1500 months, or 125 years, on either side of today.
     */
    final static int NUM_PAGES = INITIAL_TODAY_PAGE_POS * 2;

    private DayClickListener listener;
    private SerializableModel rhythm;

    public CalendarPagerAdapter(FragmentManager fragmentManager){
        super(fragmentManager);
    }

    public static Calendar getCalendarForPosition(int position){
        Calendar today = CalendarUtils.getToday();
        // Example: position 1498 gives two months before today. The day of month is clamped when
        // needed, but callers read only the year and month.
        today.add(Calendar.MONTH, position - INITIAL_TODAY_PAGE_POS);

        return today;
    }

    public void setDayClickListener(DayClickListener listener){
        this.listener = listener;
    }

    public void setRhythm(SerializableModel rhythm) {
        this.rhythm = rhythm;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // Every position the pager uses (0 to 2999) passes this check. So after super detaches the
        // fragment, it is also removed in a separate transaction.
        if (position <= getCount()) {
            FragmentManager manager = ((Fragment) object).getFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.remove((Fragment) object);
            trans.commit();
        }
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }

    @Override
    public Fragment getItem(int position) {
        Calendar month = CalendarPagerAdapter.getCalendarForPosition(position);

        Bundle args = new Bundle();
        args.putInt("year", month.get(Calendar.YEAR));
        args.putInt("month", month.get(Calendar.MONTH));
        args.putSerializable("rhythm", this.rhythm);

        CalendarPageFragment fragment = CalendarPageFragment.newInstance(args);
        fragment.setDayClickListener(this.listener);

        return fragment;
    }
}
