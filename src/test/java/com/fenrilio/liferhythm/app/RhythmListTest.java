package com.fenrilio.liferhythm.app;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.fenrilio.liferhythm.AppTestCase;
import com.fenrilio.liferhythm.common.serial.SerializableModel;
import com.shijianguitai.gzmd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class RhythmListTest extends AppTestCase {

	private ListView launchList() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (ListView) activity.findViewById(R.id.list);
	}

	@Test
	public void mainScreenListsRhythmsNewestFirstWithTimeSinceLatestRecord() {
		SerializableModel walk = addRhythm("Walk");
		addRhythm("Read");
		long threeHoursAgo = System.currentTimeMillis() - 3 * 60 * 60 * 1000L;
		addRecord(walk, threeHoursAgo, threeHoursAgo);

		assertEquals(Arrays.asList("Read --", "Walk 3 hours"), rows(launchList()));
	}
}
