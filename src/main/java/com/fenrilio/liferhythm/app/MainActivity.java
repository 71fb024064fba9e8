/*
 * Main screen that hosts the rhythm list fragment, preloads an interstitial ad, and sends the back
 * button through a chain of prompts before leaving. A back press first offers the rate dialog,
 * then the exit dialog, then pops the fragment back stack. Only with an empty stack does it show
 * the ad, whose close listener finishes the activity. The bitmap cache singleton is cleared when
 * the activity is destroyed.
 */
package com.fenrilio.liferhythm.app;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.acegi.ac.ACEManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fenrilio.liferhythm.dialog.ExitDialog;
import com.fenrilio.liferhythm.dialog.RateDialog;
import com.fenrilio.liferhythm.common.BaseActivity;
import com.fenrilio.liferhythm.common.bitmap.BitmapCache;
import com.fenrilio.liferhythm.common.display.AnalyticsGate;
import com.fenrilio.liferhythm.app.rhythm.list.RhythmListFragment;
import com.shijianguitai.gzmd.R;

public class MainActivity extends BaseActivity {

    private InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // The first check that holds wins, so the exit dialog is never offered while the rate
        // dialog still qualifies.
        if (RateDialog.shouldShow(getAppContext())) {
            RateDialog dialog = RateDialog.newInstance(null);
            dialog.show(getSupportFragmentManager(), "dialog");
        } else if (ExitDialog.shouldShow(getAppContext())) {
            ExitDialog dialog = ExitDialog.newInstance(null);
            dialog.show(getSupportFragmentManager(), "dialog");
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                showAdOrFinish();
            } else {
                super.onBackPressed();
            }
        }
    }
	
	/**
	 * Finishes at once when the ad is not yet loaded or AnalyticsGate reports disabled; otherwise
	 * finishing is left to AdCloseListener.
	 */
	private void showAdOrFinish() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
	    	if (!AnalyticsGate.isDisabled(getAppContext())) {
	    		interstitialAd.show();
	    		interstitialAd.setAdListener(new AdCloseListener(this));
	    	}
	    	else {
	    		finish();
	    	}
	    } else {
	    	finish();
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		
        // Runs only on a fresh start; after recreation the fragment manager restores the existing
        // list fragment, and a new instance would replace it and drop its restored state.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fragment, RhythmListFragment.newInstance(getIntent().getExtras()));
            ft.commit();
       }
	}


	@Override
	protected void onDestroy() {
		BitmapCache.getInstance().clearCache();
		super.onDestroy();
	}
	

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While ACEManager.inspect() is true, the back key-down is consumed here and the key-up
        // goes to ACEManager.onBackPress. The default key handling, and with it onBackPressed, is
        // then not reached.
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
