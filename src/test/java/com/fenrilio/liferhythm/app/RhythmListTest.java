/*
 * Tests the main screen's rhythm list. Rows seeded through the DAOs appear newest first, with the
 * time since the latest record, and each row's arc reflects that time. The add screen saves a
 * trimmed title and refuses a blank one, and an UPDATE_TASK broadcast reloads the list. Rows are
 * read with AppTestCase.rows, and arcs are read from the draw calls that the canvas shadow
 * records.
 */
package com.fenrilio.liferhythm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import android.widget.ListView;

import com.fenrilio.liferhythm.AppTestCase;
import com.fenrilio.liferhythm.app.rhythm.RhythmLoader;
import com.fenrilio.liferhythm.app.rhythm.add.RhythmAddActivity;
import com.fenrilio.liferhythm.common.serial.SerializableModel;
import com.shijianguitai.gzmd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import java.util.Arrays;

public class RhythmListTest extends AppTestCase {

	private ListView launchList() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (ListView) activity.findViewById(R.id.list);
	}

	@Test
	public void mainScreenListsRhythmsNewestFirstWithTimeSinceLatestRecord() {
		SerializableModel walk = addRhythm("Walk");
		// Inserted after Walk, so it is the newer rhythm and comes first in the expected rows.
		addRhythm("Read");
		long threeHoursAgo = System.currentTimeMillis() - 3 * 60 * 60 * 1000L;
		// Registered and updated at the same instant, three hours back, which the row shows as "3
		// hours".
		addRecord(walk, threeHoursAgo, threeHoursAgo);

		ListView list = launchList();
		assertEquals(Arrays.asList("Read --", "Walk 3 hours"), rows(list));
		// The arc: 48 hours to a full turn from the top, clockwise; no record shows it full.
		assertEquals("-90.0 22.0", drawnArc(list.getChildAt(1)));
		assertEquals("-90.0 360.0", drawnArc(list.getChildAt(0)));
	}

	private static String drawnArc(View row) {
		Canvas canvas = new Canvas();
		row.findViewById(R.id.arc).draw(canvas);
		// Index 0 is the first arc the view drew on this fresh canvas.
		ShadowCanvas.ArcPaintHistoryEvent arc = shadowOf(canvas).getDrawnArc(0);
		return arc.startAngle + " " + arc.sweepAngle;
	}

	@Test
	public void addItemOpensAddScreenWhichSavesATitleAndRefusesABlankOne() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		shadowOf(main.get()).clickMenuItem(R.id.add);
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(RhythmAddActivity.class.getName(), intent.getComponent().getClassName());

		RhythmAddActivity add = Robolectric.buildActivity(RhythmAddActivity.class, intent).setup().get();
		idle();
		EditText title = (EditText) add.findViewById(R.id.title);
		// Whitespace alone counts as blank, so the activity stays open and nothing reaches the
		// database.
		title.setText("   ");
		shadowOf(add).clickMenuItem(R.id.save);
		assertFalse(add.isFinishing());
		assertEquals(0, RhythmLoader.loadRhythms(add).size());

		// The surrounding spaces are trimmed, as the row "Stretch --" checked below shows.
		title.setText(" Stretch ");
		shadowOf(add).clickMenuItem(R.id.save);
		assertTrue(add.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		// Pausing and resuming the main screen makes it show the rhythm that the other activity
		// saved.
		main.pause().resume();
		assertEquals("Stretch --", rows((ListView) main.get().findViewById(R.id.list)).get(0));
	}

	@Test
	public void listReloadsOnTheUpdateTaskBroadcast() {
		ListView list = launchList();
		assertEquals(0, rows(list).size());
		addRhythm("Yoga");
		// The broadcast alone, with no lifecycle change, must make the list pick up a rhythm
		// inserted after launch.
		list.getContext().sendBroadcast(new Intent("UPDATE_TASK"));
		assertEquals(Arrays.asList("Yoga --"), rows(list));
	}
}
