/*
 * Builds one month page as a RelativeLayout with seven weekday headers over a 7 by 6 grid of
 * DayView cells. onCreate reads the year, the zero-based month and the rhythm from the arguments.
 * onCreateView then computes the cell sizes and runs setupCalendar, which fills the 42 days,
 * attaches the rhythm's history records from the database, and only then adds the headers and
 * cells. Each cell gets a DayClickHandler that reports taps to the listener the adapter set.
 */
package com.fenrilio.liferhythm.app.calendar;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.acegik.ace.R;
import com.fenrilio.liferhythm.db.MemoDbHelper;
import com.fenrilio.liferhythm.db.history.RhythmHistoryDao;
import com.fenrilio.liferhythm.db.history.RhythmHistoryRecord;
import com.fenrilio.liferhythm.common.BaseFragment;
import com.fenrilio.liferhythm.common.display.DisplayUtils;
import com.fenrilio.liferhythm.common.serial.SerializableModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * カレンダの一ページを制御します。
 */
public class CalendarPageFragment extends BaseFragment {

    /**
     * Computed in onCreateView before setupCalendar, which sizes every header and cell from these
     * two values.
     */
    private int cellWidth;
    private int cellHeight;

    private int month;
    private int year;
    /**
     * fillDays appends to this list, and addDayCells reads its first 42 entries by index.
     */
    private ArrayList<CalendarDay> days = new ArrayList<>();
    private SerializableModel rhythm;

    DayClickListener listener;

    public static CalendarPageFragment newInstance(Bundle args){
        CalendarPageFragment instance = new CalendarPageFragment();
        instance.setArguments(args);

        return instance;
    }

    private void setupCalendar(){

        fillDays();
        loadRecords();
        addWeekdayHeaders();
        addDayCells();

    }

    private void addWeekdayHeaders(){
        Calendar today = Calendar.getInstance();

        for(int i = 0; i < 7; ++i){
            // テキストビュー作成
            TextView weekDayHeaderTextView = new TextView(getActivity());
            // Header ids run from 1000 to 1006, so each header can sit right of the previous one
            // and the first row of cells can sit below id 1000.
            weekDayHeaderTextView.setId(i + 1000);

            // i + 1 runs from Calendar.SUNDAY (1) to SATURDAY (7), so column 0 is Sunday, shown
            // red, and column 6 is Saturday, shown blue.
            today.set(Calendar.DAY_OF_WEEK, i + 1);
            weekDayHeaderTextView.setText(DateFormat.format("E", today));

            weekDayHeaderTextView.setTextSize(8.0f);
            weekDayHeaderTextView.setGravity(Gravity.CENTER);

            if(i == 0) {
                weekDayHeaderTextView.setTextColor(Color.WHITE);
                weekDayHeaderTextView.setBackgroundColor(Color.RED);
            }else if (i == 6){
                weekDayHeaderTextView.setTextColor(Color.WHITE);
                weekDayHeaderTextView.setBackgroundColor(Color.BLUE);
            }
            else {
                weekDayHeaderTextView.setTextColor(Color.WHITE);
                weekDayHeaderTextView.setBackgroundColor(Color.parseColor("#CCCCCC"));
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT);


            if(i != 0){
                //ひとつ前と関連づける
                params.addRule(RelativeLayout.RIGHT_OF, 1000 + i - 1);
            }

            weekDayHeaderTextView.setLayoutParams(params);

            ((RelativeLayout)view).addView(weekDayHeaderTextView);
        }
    }

    private void addDayCells(){
        int row = 0;

        for(int i = 0, size = 42; i < size; ++i){
            // The cell id is 2000 plus the day's index, which equals 2000 + i; the RIGHT_OF and
            // BELOW rules below refer back to these ids.
            CalendarDay day = days.get(i);

            DayView dayView = new DayView(getActivity());
            dayView.setId(2000 + day.index);

            dayView.setDay(day);
            dayView.setBackgroundResource(R.drawable.tt_dislike_icon);
            dayView.setPositionCenter(true);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);


            // Example: i = 7 raises row to 2 and sits only below id 2000, while i = 8 sits right
            // of id 2007 and below id 2001.
            if(i % 7 == 0){
                // 次の週の最初は改行する
                row += 1;
            }else{
                // 最初以外はひとつ前に関連づける
                params.addRule(RelativeLayout.RIGHT_OF, 2000 + i - 1);
            }

            if(row != 1){
                //2行目以降は、前の週と関連づける
                params.addRule(RelativeLayout.BELOW, 2000 + i - 7);
            }else{
                //最初の週は曜日に関連づける
                params.addRule(RelativeLayout.BELOW, 1000);
            }

            dayView.setLayoutParams(params);

            ((RelativeLayout)view).addView(dayView);

            // Each handler keeps this cell's CalendarDay and reads the page's listener only when
            // clicked.
            dayView.setOnClickListener(new DayClickHandler(this, day));
        }
    }

    private void fillDays(){
        // getGridStart returns the day before the first cell, so the date is advanced before each
        // cell is filled. The first cell is therefore the Sunday on or before the 1st.
        Calendar date = CalendarUtils.getGridStart(this.year, this.month);

        for(int i = 0, size = 42; i < size; ++i){
            date.add(Calendar.DAY_OF_MONTH, 1);

            CalendarDay day = new CalendarDay();

            day.index = i;
            day.year = date.get(Calendar.YEAR);
            day.month = date.get(Calendar.MONTH);
            day.dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
            day.dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
            day.timeMillis = date.getTimeInMillis();

            // Days from the neighbouring months stay in the grid but are flagged out of month, and
            // DayView draws them dimmed.
            if(date.get(Calendar.YEAR) == this.year && date.get(Calendar.MONTH) == this.month){
                day.inCurrentMonth = true;
            }else {
                day.inCurrentMonth = false;
            }

            days.add(day);
        }
    }

    private void loadRecords(){
        //mapを生成して高速アクセスを可能にする
        LongSparseArray<CalendarDay> dayMap = new LongSparseArray<>();
        // Keys are each cell's local-midnight millis, so a record attaches only when its
        // registeredAt equals that value exactly.
        for(CalendarDay day : days){
            dayMap.put(day.timeMillis, day);
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        RhythmHistoryDao dao = new RhythmHistoryDao(db);

        // カレンダーの開始から終了にかけて取得する。
        long startMillis = CalendarUtils.getGridStart(year, month).getTimeInMillis();
        long endMillis = CalendarUtils.getGridEnd(year, month).getTimeInMillis();

        for(RhythmHistoryRecord record : dao.findBetween(rhythm.id, startMillis, endMillis)){
            // A record whose time matches no cell is dropped.
            CalendarDay day = dayMap.get(record.registeredAt);
            if(day != null){
                day.records.add(record);
            }
        }
    }

    public void setDayClickListener(DayClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // dbHelper, year, month and rhythm are all read later by setupCalendar from onCreateView.
        dbHelper = MemoDbHelper.getInstance(getAppContext());

        year = getArguments().getInt("year");
        month = getArguments().getInt("month");
        rhythm = (SerializableModel)getArguments().getSerializable("rhythm");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(com.shijianguitai.gzmd.R.layout.calender_page_fragment, container, false);

        // セルの幅と高さを算出する
        cellWidth = DisplayUtils.getColumnWidth(getAppContext(), 7, 10);
        cellHeight = DisplayUtils.dpToPx(getAppContext(), 55.0);

        setupCalendar();

        return  view;
    }
}
