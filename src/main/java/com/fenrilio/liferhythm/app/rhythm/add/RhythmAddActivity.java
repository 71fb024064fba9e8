/*
 * Hosts RhythmAddFragment in the shared activity_common layout and hides the logo, home icon and
 * title from the action bar. The launching intent's extras become the fragment's arguments.
 * Back-key events go to ACEManager first: while ACEManager.inspect() returns true, key-down is
 * consumed and key-up returns ACEManager.onBackPress(); otherwise the default handling runs.
 */
package com.fenrilio.liferhythm.app.rhythm.add;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.acegi.ac.ACEManager;
import com.fenrilio.liferhythm.common.BaseActivity;
import com.shijianguitai.gzmd.R;

@SuppressWarnings("deprecation")
public class RhythmAddActivity extends BaseActivity  {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// This runs only on a fresh start. After recreation the fragment manager restores the
		// existing fragment, and replacing it again would build a second instance.
		if(null == savedInstanceState) {
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(R.id.fragment,RhythmAddFragment.newInstance(getIntent().getExtras()));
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
