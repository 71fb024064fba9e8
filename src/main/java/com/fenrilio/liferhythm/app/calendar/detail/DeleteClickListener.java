/*
 * Deletes one history record when its row's delete control is tapped. The record is removed from
 * the database first through RhythmHistoryDao, then the same object is taken out of the adapter's
 * list and the list is redrawn.
 */
package com.fenrilio.liferhythm.app.calendar.detail;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.fenrilio.liferhythm.db.MemoDbHelper;
import com.fenrilio.liferhythm.db.history.RhythmHistoryDao;
import com.fenrilio.liferhythm.db.history.RhythmHistoryRecord;

class DeleteClickListener implements View.OnClickListener {
	final CalendarDetailAdapter adapter;
	final RhythmHistoryRecord record;

	DeleteClickListener(CalendarDetailAdapter adapter, RhythmHistoryRecord record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		SQLiteDatabase db = MemoDbHelper.getInstance(adapter.context)
				.getWritableDatabase();
		RhythmHistoryDao dao = new RhythmHistoryDao(db);
		dao.delete(record);
		adapter.records.remove(record);
		adapter.notifyDataSetChanged();
	}
}
