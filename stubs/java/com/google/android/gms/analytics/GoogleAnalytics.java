// Stand-in for Google Analytics (outside code no registry serves): it keeps in memory what the app
// sets and sends; nothing leaves the machine.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;
	private final Context context;
	private final Logger logger = new Logger();
	private boolean appOptOut = false;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics(context.getApplicationContext());
		}
		return instance;
	}

	public Logger getLogger() {
		return logger;
	}

	public boolean getAppOptOut() {
		return appOptOut;
	}

	public void setAppOptOut(boolean optOut) {
		appOptOut = optOut;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	/** A tracker for the ga_trackingId string of an xml resource. */
	public Tracker newTracker(int configResId) {
		String trackingId = null;
		try {
			XmlResourceParser parser = context.getResources().getXml(configResId);
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG
						&& "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
					trackingId = parser.nextText();
				}
			}
			parser.close();
		} catch (Exception e) {
			throw new IllegalArgumentException("unreadable tracker configuration", e);
		}
		return new Tracker(trackingId);
	}
}
