/*
 * Checks push handling and the analytics switches under Robolectric. push sends a GCM receive
 * broadcast, takes the service intent it started, checks that a wake lock is held, then runs
 * GcmIntentService on that intent and checks that the lock is released. The other tests set the
 * AnalyticsGate preferences in the default SharedPreferences and inspect the FlurryAgent and
 * Tracker state left by application and activity lifecycle calls.
 */
package com.fenrilio.liferhythm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenrilio.liferhythm.app.MainActivity;
import com.fenrilio.liferhythm.common.display.AnalyticsGate;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

public class PushAndAnalyticsTest extends AppTestCase {

	private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

	/** Sends a GCM broadcast and hands the service that it starts the intent it was started with. */
	private void push(String messageType) {
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("key", "k").putExtra("message", "hello").putExtra("page", "2").putExtra("vibrate", "1");
		if (messageType != null) {
			message.putExtra("message_type", messageType);
		}
		app.sendBroadcast(message);
		idle();
		// The shadow queues started services; this call takes the earliest one not yet taken.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		assertEquals("hello", started.getStringExtra("message"));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		// onHandleIntent is called directly on the created service, so the release has happened by
		// the time of the next assertion.
		Robolectric.buildIntentService(GcmIntentService.class, started).create().get().onHandleIntent(started);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void pushMessageStartsTheServiceUnderAWakeLockThatItReleases() {
		push(null);
		// Two runs, one without a message_type and one with send_error; the lock must be released
		// in both.
		push("send_error");
	}

	@Test
	public void applicationSetsFlurryUpUnlessAnalyticsAreDisabled() {
		// Cleared first, so the assertion shows that this onCreate call set the key and not an
		// earlier one.
		FlurryAgent.apiKey = null;
		app.onCreate();
		assertEquals("YOUR_FLURRY_API_KEY", FlurryAgent.apiKey);

		FlurryAgent.apiKey = null;
		preferences.edit().putBoolean(AnalyticsGate.DISABLED, true).commit();
		// onCreate runs a second time on the same application; with DISABLED true the key stays
		// null.
		app.onCreate();
		assertNull(FlurryAgent.apiKey);
	}

	@Test
	public void activitiesSendScreenViewsAndFlurrySessionsUnlessOptedOut() {
		FlurryAgent.sessionOpen = false;
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Tracker tracker = app.getTracker(TrackerType.APP_TRACKER);
		// Setup sends exactly one hit, the screen view for MainActivity.
		assertEquals(1, tracker.sentHits.size());
		// The screen name is the application's package followed by the activity's full class name.
		assertEquals("com.shijianguitai.gzmd.com.fenrilio.liferhythm.app.MainActivity",
				tracker.sentHits.get(0).get("screenName"));
		assertTrue(FlurryAgent.sessionOpen);
		main.pause().stop();
		assertFalse(FlurryAgent.sessionOpen);

		// After opting out, restarting opens no Flurry session, sets GoogleAnalytics to opt out,
		// and adds no hit, so the count stays at 1.
		preferences.edit().putBoolean(AnalyticsGate.OPTED_OUT, true).commit();
		main.start();
		assertFalse(FlurryAgent.sessionOpen);
		assertTrue(GoogleAnalytics.getInstance(app).getAppOptOut());
		assertEquals(1, tracker.sentHits.size());
	}
}
