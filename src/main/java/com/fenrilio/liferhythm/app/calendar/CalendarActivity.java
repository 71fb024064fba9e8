/*
 * Hosts the calendar screen in the R.id.fragment container. On first creation it shows
 * CalendarFragment, using the launching intent's extras as its arguments. When a day is selected,
 * it swaps in CalendarDetailFragment for that day and puts the swap on the back stack, so back
 * returns to the calendar. ACEManager can claim the back key whenever its inspect() returns true,
 * and the menu key is always swallowed on key down.
 */
package com.fenrilio.liferhythm.app.calendar;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.acegi.ac.ACEManager;
import com.fenrilio.liferhythm.app.calendar.detail.CalendarDetailFragment;
import com.fenrilio.liferhythm.common.BaseActivity;
import com.shijianguitai.gzmd.R;

public class CalendarActivity extends BaseActivity implements DaySelectionListener {

    @Override
    public void onDaySelected(CalendarDay day) {
        // The detail fragment receives the selected CalendarDay under the key "day". CalendarDay
        // is Serializable, so it fits in the Bundle.
        Bundle arguments = new Bundle();
        arguments.putSerializable("day", day);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.setCustomAnimations(
                R.anim.slide_open_enter,
                R.anim.slide_open_exit,
                R.anim.slide_close_enter,
                R.anim.slide_close_exit
        );

        transaction.replace(R.id.fragment, CalendarDetailFragment.newInstance(arguments));
        // Recorded with no name so that back pops this replace and the two close animations play.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common);

        // Only on first creation: after a restore the fragment manager brings back the shown
        // fragment and its back stack.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragment, CalendarFragment.newInstance(getIntent().getExtras()));
            transaction.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When inspect() reports true, the down event is consumed here and the matching up
            // event is handed to ACEManager.onBackPress in onKeyUp.
            if(ACEManager.inspect()){
                return true;
            }

        }if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(ACEManager.inspect()){
                return ACEManager.onBackPress();
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
