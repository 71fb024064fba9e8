/*
 * Hosts CalendarFragment, passing it this activity's intent extras, and returns the chosen day to
 * the caller as a result. When the fragment reports a selection, the day goes back under the "day"
 * extra with RESULT_OK and the activity finishes.
 */
package com.fenrilio.liferhythm.app.calendar.select;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.acegi.ac.ACEManager;
import com.fenrilio.liferhythm.app.calendar.CalendarDay;
import com.fenrilio.liferhythm.app.calendar.CalendarFragment;
import com.fenrilio.liferhythm.app.calendar.DaySelectionListener;
import com.fenrilio.liferhythm.common.BaseActivity;
import com.shijianguitai.gzmd.R;

/**
 * 他の画面からカレンダーへの遷移
 * 
 * 
 */
public class CalendarSelectActivity extends BaseActivity implements
		DaySelectionListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_common);
		// On recreation the fragment manager restores the fragment itself, so replacing it again
		// would discard the restored instance.
		if (savedInstanceState == null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction trs = fm.beginTransaction();
			trs.replace(R.id.fragment, CalendarFragment.newInstance(getIntent()
					.getExtras()));
			trs.commit();
		}
	}

	@Override
	public void onDaySelected(CalendarDay day) {
		Intent data = new Intent();
		data.putExtra("day", day);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// While ACEManager.inspect() holds, the back key press is consumed here and handled on key
		// up instead, where ACEManager.onBackPress() decides the result.
		if (keyCode == KeyEvent.KEYCODE_BACK && ACEManager.inspect()) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && ACEManager.inspect()) {
			return ACEManager.onBackPress();
		}

		return super.onKeyUp(keyCode, event);
	}
}
