/*
 * Caches the three row text views so reused rows skip lookups.
 */
package com.fenrilio.liferhythm.app.calendar.detail;

import android.widget.TextView;

class CalendarDetailHolder {

	TextView countView;
	TextView recordView;
	TextView deleteView;
}
