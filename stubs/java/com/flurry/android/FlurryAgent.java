// Stand-in for the Flurry analytics agent (outside code no registry serves): it keeps whether it
// was initialised and whether a session is open; nothing leaves the machine.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {

	public static boolean logEnabled = true;
	public static String apiKey = null;
	public static boolean sessionOpen = false;

	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public static void init(Context context, String key) {
		apiKey = key;
	}

	public static void onStartSession(Context context) {
		sessionOpen = true;
	}

	public static void onEndSession(Context context) {
		sessionOpen = false;
	}
}
