/*
 * Shows a month title above a ViewPager of month pages, opening on today's month.
 * PageChangeListener rewrites the title on each page change. Tapping the title opens
 * MonthPickerDialog, which moves the pager through the package-visible pager field. Day taps from
 * the pages go through DayClickForwarder to the host activity, and the rhythm from the arguments
 * reaches every page through the adapter.
 */
package com.fenrilio.liferhythm.app.calendar;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrilio.liferhythm.common.BaseFragment;
import com.fenrilio.liferhythm.common.serial.SerializableModel;
import com.shijianguitai.gzmd.R;

import java.util.Calendar;

/**
 * ヘッダ付きのカレンダを制御します。
 */
public class CalendarFragment extends BaseFragment implements View.OnClickListener{


    private SerializableModel rhythm;
    ViewPager pager;
    private CalendarPagerAdapter pagerAdapter;

    public static CalendarFragment newInstance(Bundle args) {
        CalendarFragment instance = new CalendarFragment();
        instance.setArguments(args);

        return instance;
    }

    private void setupPager() {
        pager = (ViewPager)view.findViewById(R.id.pager);

        this.pagerAdapter = new CalendarPagerAdapter(getChildFragmentManager());
        this.pagerAdapter.setRhythm(rhythm);
        pager.setAdapter(this.pagerAdapter);

        pager.setOnPageChangeListener(new PageChangeListener(this));
        // NUM_PAGES / 2 equals INITIAL_TODAY_PAGE_POS (1500), the page for today's month, and the
        // title is set directly for that page.
        pager.setCurrentItem(CalendarPagerAdapter.NUM_PAGES / 2);

        updateTitle(CalendarPagerAdapter.NUM_PAGES / 2);
        // Pages copy the adapter's listener only when getItem creates them, so a page created
        // before this call would have none.
        bindDayListener();

    }

    void updateTitle(int position) {
        Calendar cal = CalendarPagerAdapter.getCalendarForPosition(position);
        TextView title = (TextView)view.findViewById(R.id.pageTitle);

        // The pattern follows the locale's date order but keeps only year and month. The "/" goes
        // after whichever of the two comes first, so order y,M,d gives "yyyy/MM" and d,M,y gives
        // "MM/yyyy".
        char[] chars = DateFormat.getDateFormatOrder(getAppContext());

        String separator = "/";
        String format = "";

        for(char ch : chars){
            if(ch == 'y'){
                format += "yyyy" + separator;
                separator = "";
            }else if(ch == 'M'){
                format += "MM" + separator;
                separator = "";
            }

        }

        title.setText(DateFormat.format(format, cal));
    }

    private void showDatePicker(){

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // The callback is null because MonthPickerDialog moves the pager in its own onClick.
        MonthPickerDialog dialog = new MonthPickerDialog(this, getActivity(), null, year, month, 1, year, month);

        dialog.show();
        // After show(), the platform day spinner, looked up by its system id "day", is hidden when
        // found, leaving year and month.
        int dayId = getResources().getIdentifier("day", "id", "android");
        View dayPicker = dialog.findViewById(dayId);
        if (dayPicker != null) {
            dayPicker.setVisibility(View.GONE);
        }

    }

    private void bindDayListener() {
        this.pagerAdapter.setDayClickListener(new DayClickForwarder(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pageTitle:
                showDatePicker();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments that carry a "rhythm" entry; CalendarActivity passes its intent
        // extras here.
        this.rhythm = (SerializableModel)this.getArguments().getSerializable("rhythm");
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.calendar_fragment, container, false);

        view.findViewById(R.id.pageTitle).setOnClickListener(this);

        setupPager();

        return view;

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
