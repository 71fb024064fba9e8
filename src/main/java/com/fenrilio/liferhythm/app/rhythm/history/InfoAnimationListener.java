/*
 * When the loading panel's enter animation ends, schedules the fragment's hideInfoTask on its
 * handler 1500 ms later; stopLoading can remove it within that window.
 */
package com.fenrilio.liferhythm.app.rhythm.history;

import android.view.animation.Animation;

class InfoAnimationListener implements Animation.AnimationListener {

	final RhythmHistoryFragment fragment;

	InfoAnimationListener(RhythmHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.handler.postDelayed(fragment.hideInfoTask, 1500L);
	}
}
