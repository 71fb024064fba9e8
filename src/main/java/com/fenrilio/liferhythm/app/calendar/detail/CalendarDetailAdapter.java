/*
 * Feeds a list of one day's history records to a ListView, one row per record showing its ordinal,
 * the hour and minute it was registered, and a delete control. The list is set from outside and is
 * also edited in place by DeleteClickListener, which reads this adapter's records and context
 * fields directly.
 */
package com.fenrilio.liferhythm.app.calendar.detail;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrilio.liferhythm.db.history.RhythmHistoryRecord;
import com.shijianguitai.gzmd.R;

import java.util.ArrayList;

public class CalendarDetailAdapter extends BaseAdapter {

	/**
	 * Package-visible so DeleteClickListener can remove entries; setRecords swaps in the caller's
	 * list object rather than copying it.
	 */
	ArrayList<RhythmHistoryRecord> records = new ArrayList<RhythmHistoryRecord>();
	private LayoutInflater inflater;
	private CalendarDetailHolder holder;
	Context context;

	public CalendarDetailAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public RhythmHistoryRecord getRecord(int position) {
		return records.get(position);
	}

	public void setRecords(ArrayList<RhythmHistoryRecord> records) {
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.calendar_detail, null);
			holder = new CalendarDetailHolder();
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			holder.recordView = (TextView) convertView
					.findViewById(R.id.record);
			holder.deleteView = (TextView) convertView
					.findViewById(R.id.delete);
			convertView.setTag(holder);

		} else {
			holder = (CalendarDetailHolder) convertView.getTag();
		}

		final RhythmHistoryRecord record = getRecord(position);
		// The ordinal is 1-based: the third row (position 2) formats the string with 3.
		holder.countView.setText(context.getString(R.string.common_times_around,
				position + 1));
		holder.recordView.setText(context.getString(
				R.string.calendar_detail_register_time,
				DateFormat.format("kk:mm", record.updateDate)));

		// A new listener is bound on every call, so a recycled row deletes the record it now shows
		// and not the one it first showed.
		holder.deleteView.setOnClickListener(new DeleteClickListener(this, record));
		return convertView;
	}
}
