/*
 * Opens RhythmHistoryActivity for the tapped rhythm, passing the record as the "rhythm" extra. The
 * clicked row position is first mapped through the fragment's getDataPosition before the adapter
 * lookup.
 */
package com.fenrilio.liferhythm.app.rhythm.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenrilio.liferhythm.app.rhythm.history.RhythmHistoryActivity;

class RhythmItemClickListener implements AdapterView.OnItemClickListener {
	final RhythmListFragment fragment;
	final RhythmListAdapter adapter;

	RhythmItemClickListener(RhythmListFragment fragment, RhythmListAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(fragment.getActivityContext(), RhythmHistoryActivity.class);
		intent.putExtra("rhythm", adapter.getRecord(fragment.getDataPosition(position)));
		fragment.startActivity(intent);
	}
}
