package com.fenrilio.liferhythm.common.display;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The user's analytics choices, kept in the app's default SharedPreferences; both are false until
 * set.
 */
public class AnalyticsGate {

	public static final String DISABLED = "analytics_disabled";
	public static final String OPTED_OUT = "analytics_opted_out";

	public static boolean isDisabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(DISABLED, false);
	}

	public static boolean isOptedOut(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(OPTED_OUT, false);
	}
}
