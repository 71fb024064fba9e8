/*
 * Ad listener that finishes the given MainActivity once the user closes the interstitial.
 */
package com.fenrilio.liferhythm.app;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {

	final MainActivity activity;
	
	AdCloseListener(MainActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.finish();
    }
}
