/*
 * Lists all rhythms and keeps the list current. onCreateView builds the list and its adapter and
 * loads once. loadData then reloads from the database on every resume and whenever an
 * "UPDATE_TASK" broadcast arrives, which the receiver hears only between onStart and onStop.
 * Tapping a row opens that rhythm's history, and the add menu item opens RhythmAddActivity.
 */
package com.fenrilio.liferhythm.app.rhythm.list;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenrilio.liferhythm.app.rhythm.RhythmLoader;
import com.fenrilio.liferhythm.app.rhythm.add.RhythmAddActivity;
import com.fenrilio.liferhythm.common.serial.SerializableModel;
import com.fenrilio.liferhythm.common.view.list.BaseListFragment;
import com.fenrilio.liferhythm.db.MemoDbHelper;
import com.shijianguitai.gzmd.R;

import java.util.ArrayList;

public class RhythmListFragment extends BaseListFragment {

	/**
	 * Built once per fragment and registered and unregistered in pairs, so each onStart must be
	 * matched by the onStop below.
	 */
	private RhythmUpdateReceiver receiver = new RhythmUpdateReceiver(this);

	public static RhythmListFragment newInstance(Bundle arguments) {
		RhythmListFragment f = new RhythmListFragment();
		f.setArguments(arguments);
		return f;
	}

	private void updateAdapter(ArrayList<SerializableModel> rhythms) {
		((RhythmListAdapter) getAdapter()).setRecords(rhythms);
		// Notifying after replacing the records redraws every row, which also recomputes each
		// row's elapsed time.
		getAdapter().notifyDataSetChanged();
	}

	private void setupViews() {
		ListView listView = (ListView) rootView
				.findViewById(R.id.list);
		setListView(listView);

		RhythmListAdapter adapter = new RhythmListAdapter(getActivity());
		setAdapter(adapter);
		listView.setOnItemClickListener(new RhythmItemClickListener(this, adapter));
		// Loads at once so the list is filled even before onResume runs.
		loadData();
	}

	@Override
	protected void loadData() {
		updateAdapter(RhythmLoader.loadRhythms(getActivityContext()));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.dbHelper = MemoDbHelper.getInstance(getActivityContext());
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.task_list, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.common_list_fragment, container, false);
		setupViews();
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.add:
			Intent intent = new Intent(getActivityContext(), RhythmAddActivity.class);
			// With CLEAR_TOP, if a RhythmAddActivity is already in the task, the activities above
			// it are closed instead of stacking another.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		default:
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	@Override
	public void onStart() {
		super.onStart();

		IntentFilter filter = new IntentFilter("UPDATE_TASK");
		filter.addAction("UPDATE_TASK");
		// Registered on the activity context, so onStop must unregister through that same context.
		getActivityContext().registerReceiver(receiver, filter);
	}

	@Override
	public void onStop() {
		getActivityContext().unregisterReceiver(receiver);
		super.onStop();
	}
}
