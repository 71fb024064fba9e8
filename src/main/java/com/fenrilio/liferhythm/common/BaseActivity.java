/*
 * Base activity that keeps screens in portrait and reports each visible screen to analytics unless
 * AnalyticsGate says the user has opted out. On start it opens a Flurry session, then sends a
 * Google Analytics screen view named after the activity class. On stop it closes the Flurry
 * session. The opt-out check runs again at each call, and Google Analytics' own opt-out flag is
 * set to match it at each start.
 */
package com.fenrilio.liferhythm.common;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenrilio.liferhythm.AppApplication;
import com.fenrilio.liferhythm.TrackerType;
import com.fenrilio.liferhythm.app.MainActivity;
import com.fenrilio.liferhythm.app.calendar.select.CalendarSelectActivity;
import com.fenrilio.liferhythm.common.display.AnalyticsGate;

public class BaseActivity extends ActionBarActivity {

	/**
	 * Application context, which outlives this activity, so long-lived objects can hold it.
	 */
	protected Context getAppContext() {
		return this.getApplicationContext();

	}

	@Override
	public void finish() {
		super.finish();

		if (!(this instanceof MainActivity)) {
			if (this instanceof CalendarSelectActivity) {
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//強制鎖住方向只會直的
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		
		
		
	}

	protected void onStart() {
		super.onStart();
		
		 if(!AnalyticsGate.isOptedOut(getApplicationContext()))
		 {
		 FlurryAgent.onStartSession(this);
		    }
		    
		   // The flag is written on every start, true or false, so a change in the opt-out
		   // preference takes effect at the next screen shown.
		   if (AnalyticsGate.isOptedOut(getAppContext())) {
		    	
		        GoogleAnalytics.getInstance(this).setAppOptOut(true);
		    
		    }else
		    {
			    
				// For example, an activity whose local class name is app.MainActivity is reported
				// as the package name followed by .app.MainActivity.
				String className = getPackageName()+"."+getLocalClassName();
				GoogleAnalytics.getInstance(this).setAppOptOut(false);
				// Get tracker.
				Tracker t = ((AppApplication)getApplication()).getTracker(TrackerType.APP_TRACKER);

				// Set screen name.
				t.setScreenName(className);

				// Send a screen view.
				t.send(new HitBuilders.AppViewBuilder().build());		    }
	}

	protected void onStop() {

		super.onStop();
		
		if(!AnalyticsGate.isOptedOut(getApplicationContext())){
		FlurryAgent.onEndSession(this);
		}

		
	}

}
