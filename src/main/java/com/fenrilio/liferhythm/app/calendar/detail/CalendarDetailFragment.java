/*
 * Shows the history records of one calendar day, passed in as the serializable "day" argument.
 * onCreate reads the day before onCreateView builds the list and adapter. loadData runs at setup
 * and again on each resume, and hands the day's own records list to the adapter, so deletions made
 * from the rows change that same list.
 */
package com.fenrilio.liferhythm.app.calendar.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenrilio.liferhythm.app.calendar.CalendarDay;
import com.fenrilio.liferhythm.common.view.list.BaseListFragment;
import com.shijianguitai.gzmd.R;

/**
 * 作成した日程に対しての実績一覧を表示する画面
 * 
 */
public class CalendarDetailFragment extends BaseListFragment {

	private CalendarDay day;

	public static CalendarDetailFragment newInstance(Bundle arguments) {
		CalendarDetailFragment f = new CalendarDetailFragment();
		f.setArguments(arguments);
		return f;
	}

	private void setupViews() {
		ListView listView = (ListView) rootView
				.findViewById(R.id.list);
		setListView(listView);

		CalendarDetailAdapter adapter = new CalendarDetailAdapter(
				getActivity());
		setAdapter(adapter);
		loadData();
	}

	@Override
	protected void loadData() {
		updateList();
	}

	public void updateList() {
		((CalendarDetailAdapter) getAdapter()).setRecords(day.records);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Needs a bundle holding "day"; if the fragment was built without arguments,
		// getArguments() returns null here.
		day = (CalendarDay) getArguments().getSerializable("day");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.calendar_detail_fragment, container, false);
		setupViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}
}
