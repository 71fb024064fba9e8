package com.fenrilio.liferhythm.app.rhythm.history.past;

import android.content.Intent;
import android.os.Bundle;

import com.fenrilio.liferhythm.app.calendar.CalendarDay;
import com.fenrilio.liferhythm.app.calendar.select.CalendarSelectActivity;
import com.fenrilio.liferhythm.common.BaseActivity;
import com.fenrilio.liferhythm.common.serial.SerializableModel;
import com.fenrilio.liferhythm.db.MemoDbHelper;
import com.fenrilio.liferhythm.db.history.RhythmHistoryDao;
import com.fenrilio.liferhythm.db.history.RhythmHistoryRecord;

/**
 * Records an entry of the "rhythm" extra on a past day, which CalendarSelectActivity picks.
 */
public class PastActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on first creation; after a restore the calendar is already open over this one.
		if (savedInstanceState == null) {
			Intent intent = new Intent(this, CalendarSelectActivity.class);
			intent.putExtras(getIntent());
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * The record is dated at the picked day's midnight; a cancelled pick inserts nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			CalendarDay day = (CalendarDay) data.getSerializableExtra("day");
			SerializableModel rhythm = (SerializableModel) getIntent().getSerializableExtra("rhythm");
			RhythmHistoryRecord record = new RhythmHistoryRecord();
			record.rhythmId = rhythm.id;
			record.registeredAt = day.timeMillis;
			record.updateDate = day.timeMillis;
			record.comment = "";
			new RhythmHistoryDao(MemoDbHelper.getInstance(getAppContext()).getWritableDatabase()).insert(record);
		}
		finish();
	}
}
