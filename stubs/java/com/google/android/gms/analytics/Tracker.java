// Stand-in for a Google Analytics tracker (outside code no registry serves): it keeps the hits it
// is sent, each with the screen name set at the time; nothing leaves the machine.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	public final String trackingId;
	public final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();
	private boolean advertisingIdCollection = false;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		advertisingIdCollection = enabled;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(hit);
		sent.put("screenName", screenName);
		sentHits.add(sent);
	}
}
