/*
 * Tests the back key on MainActivity over several launches within one test. The first press shows
 * RateDialog and the second shows ExitDialog. Once both have been shown, a press finishes the
 * activity only after the main looper has run; with analytics disabled it finishes on the press
 * itself. The ordered assertions depend on each launch seeing the dialogs that earlier launches
 * showed.
 */
package com.fenrilio.liferhythm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

import com.fenrilio.liferhythm.AppTestCase;
import com.fenrilio.liferhythm.common.display.AnalyticsGate;
import com.fenrilio.liferhythm.dialog.ExitDialog;
import com.fenrilio.liferhythm.dialog.RateDialog;
import com.shijianguitai.gzmd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BackKeyTest extends AppTestCase {

	private static MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the work that the launch posted to the main looper before any key is sent.
		idle();
		return activity;
	}

	/** A user's press: key down, then key up. */
	private static void pressBack(MainActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static DialogFragment shownDialog(MainActivity activity) {
		idle();
		// Both dialogs use the tag "dialog", so this finds whichever one the last press showed.
		return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
	}

	@Test
	public void backOffersRateThenExitDialogThenTheInterstitialBeforeFinishing() {
		MainActivity main = launch();
		pressBack(main);
		DialogFragment rate = shownDialog(main);
		assertTrue(rate instanceof RateDialog);
		rate.getDialog().findViewById(R.id.positive).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.shijianguitai.gzmd", store.getDataString());

		pressBack(main);
		DialogFragment exit = shownDialog(main);
		assertTrue(exit instanceof ExitDialog);
		assertFalse(main.isFinishing());
		exit.getDialog().findViewById(R.id.positive).performClick();
		assertTrue(main.isFinishing());

		MainActivity again = launch();
		pressBack(again);
		// Third press: there is no dialog left to show, and finishing waits on posted work, so it
		// reads false before idle and true after.
		assertFalse(again.isFinishing());
		idle();
		assertTrue(again.isFinishing());

		// Written to the shared preferences before the fourth launch, which then finishes as soon
		// as back is pressed.
		PreferenceManager.getDefaultSharedPreferences(again).edit().putBoolean(AnalyticsGate.DISABLED, true).commit();
		MainActivity disabled = launch();
		pressBack(disabled);
		assertTrue(disabled.isFinishing());
	}
}
