/*
 * Reloads the rhythm list of the fragment it was built with each time it receives a broadcast.
 */
package com.fenrilio.liferhythm.app.rhythm.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RhythmUpdateReceiver extends BroadcastReceiver {
	final RhythmListFragment fragment;

	public RhythmUpdateReceiver(RhythmListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.loadData();
	}
}
