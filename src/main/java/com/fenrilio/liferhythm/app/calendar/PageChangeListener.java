/*
 * Keeps the CalendarFragment title in step with the pager by passing each selected position to
 * updateTitle, which turns it back into its month. Scroll state changes are ignored.
 */
package com.fenrilio.liferhythm.app.calendar;

import android.support.v4.view.ViewPager;

/**
 * ページの移り変わりを制御します。
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener{

    final CalendarFragment fragment;

    PageChangeListener(CalendarFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateTitle(position);
    }
}
