/*
 * Lazily builds and caches one Google Analytics tracker per TrackerType, and starts Flurry when
 * the process is created unless AnalyticsGate reports analytics as disabled. Each tracker is
 * created on its first request and reused from the map afterwards.
 */
package com.fenrilio.liferhythm;

import android.app.Application;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.fenrilio.liferhythm.common.display.AnalyticsGate;
import com.shijianguitai.gzmd.R;

import java.util.HashMap;

public class AppApplication extends Application {

	public static int initCount = 0;
	HashMap<TrackerType,Tracker> trackers = new HashMap<TrackerType, Tracker>();
	
	/**
	 * Synchronized so two threads asking for the same type at once cannot both miss the cache and
	 * build two trackers; verbose logging is set each time a tracker is built.
	 */
	synchronized public Tracker getTracker(TrackerType trackerID) {
		if (!trackers.containsKey(trackerID)) {
	        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	        analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
            Tracker t;
	        // APP_TRACKER takes a literal tracking id, GLOBAL_TRACKER an XML config, and any other
	        // type falls through to the e-commerce config.
	        if (trackerID == TrackerType.APP_TRACKER) {
	        	t = analytics.newTracker("UA-00000000-0");
	        } else if (trackerID == TrackerType.GLOBAL_TRACKER) {
	            t = analytics.newTracker(R.xml.global_tracker);
	        }
	        else {
	            t = analytics.newTracker(R.xml.ecommerce_tracker);
	        }
            t.enableAdvertisingIdCollection(true);
	        trackers.put(trackerID, t);

	    }
	    return trackers.get(trackerID);
	}
	
    @Override
    public void onCreate() {
        //flurry setting
        if (!AnalyticsGate.isDisabled(this.getApplicationContext())) {
        	{
        		FlurryAgent.setLogEnabled(false);
        		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
        	}
        }
    }

}
