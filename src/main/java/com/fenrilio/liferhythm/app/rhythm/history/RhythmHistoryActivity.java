/*
 * Hosts RhythmHistoryFragment in the shared activity_common layout and hands it the launching
 * intent's extras as arguments, so the intent must carry the "rhythm" extra the fragment reads.
 * Back-key handling defers to ACEManager: key-down is consumed while ACEManager.inspect() returns
 * true, key-up then returns ACEManager.onBackPress(), and otherwise the default handling runs.
 */
package com.fenrilio.liferhythm.app.rhythm.history;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.acegi.ac.ACEManager;
import com.fenrilio.liferhythm.common.BaseActivity;
import com.shijianguitai.gzmd.R;

public class RhythmHistoryActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
		
		// Skipped on recreation, because the fragment manager restores the fragment itself.
		if(savedInstanceState == null) {
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(R.id.fragment,RhythmHistoryFragment.newInstance(getIntent().getExtras()));
			transaction.commit();
		}
	}
	
	/**
	 * ACE按return触发 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if(keyCode == KeyEvent.KEYCODE_BACK && ACEManager.inspect()) {
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	/*
	 * ACE
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    if(keyCode == KeyEvent.KEYCODE_BACK && ACEManager.inspect()) {
        return ACEManager.onBackPress();
    }
    return super.onKeyUp(keyCode,event);
	}
	
}
