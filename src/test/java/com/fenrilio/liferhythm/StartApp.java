package com.fenrilio.liferhythm;

import android.widget.ListView;

import com.fenrilio.liferhythm.app.MainActivity;
import com.shijianguitai.gzmd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Not a test: the README's start command. Launches MainActivity under Robolectric as the launcher
 * does, on a fresh database, and prints what the main screen shows.
 */
public class StartApp extends AppTestCase {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		System.out.println(activity.getTitle() + ": " + list.getAdapter().getCount() + " rhythms");
		for (String row : rows(list)) {
			System.out.println(row);
		}
	}
}
