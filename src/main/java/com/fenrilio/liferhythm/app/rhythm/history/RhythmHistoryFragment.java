/*
 * Shows one rhythm's history: an arc and label for the time since the latest record, the total
 * record count, and the average interval between records, all re-read from RhythmHistoryDao in
 * refresh(). Tapping the bs view toggles a loading panel. When the panel's enter animation ends,
 * InfoAnimationListener posts hideInfoTask on the shared handler with a 1500 ms delay, and that
 * task restores the info panel, inserts a record and refreshes. The loading flag records which
 * panel is showing, and both stopLoading and onDetach remove the task from the handler.
 */
package com.fenrilio.liferhythm.app.rhythm.history;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fenrilio.liferhythm.app.calendar.CalendarActivity;
import com.fenrilio.liferhythm.app.calendar.CalendarUtils;
import com.fenrilio.liferhythm.app.rhythm.DrawArcView;
import com.fenrilio.liferhythm.app.rhythm.history.past.PastActivity;
import com.fenrilio.liferhythm.common.BaseFragment;
import com.fenrilio.liferhythm.common.serial.SerializableModel;
import com.fenrilio.liferhythm.db.MemoDbHelper;
import com.fenrilio.liferhythm.db.history.RhythmHistoryDao;
import com.fenrilio.liferhythm.db.history.RhythmHistoryRecord;
import com.fenrilio.liferhythm.dialog.RhythmDeleteDialog;
import com.shijianguitai.gzmd.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class RhythmHistoryFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Read from the "rhythm" argument in onCreate. Its id keys every query and insert, and its
	 * title becomes the action bar title.
	 */
	private SerializableModel rhythm;
	/**
	 * True while the loading panel is shown; onClick uses it to choose between startLoading and
	 * stopLoading.
	 */
	private boolean loading = false;
	
	/**
	 * InfoAnimationListener posts hideInfoTask on this handler, so removeCallbacks in stopLoading
	 * and onDetach can find the posted task.
	 */
	final Handler handler = new Handler();
	final Runnable hideInfoTask = new HideInfoTask(this);
	
	/**
	 * The arguments are used as given; onCreate requires them to hold a SerializableModel under
	 * "rhythm".
	 */
	public static RhythmHistoryFragment newInstance(Bundle args) {
		RhythmHistoryFragment fragment = new RhythmHistoryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = MemoDbHelper.getInstance(getAppContext());
		rhythm = (SerializableModel) getArguments().getSerializable("rhythm");
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.rhythm_history, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 getActionBarCompat().setDisplayHomeAsUpEnabled(false);
		 getActionBarCompat().setDisplayUseLogoEnabled(false);
		 getActionBarCompat().setDisplayShowHomeEnabled(false);
		 getActionBarCompat().setTitle(rhythm.title);
		view = inflater.inflate(R.layout.rhythm_history_fragment, container, false);
		this.view.findViewById(R.id.bs).setOnClickListener(this);
		return view;
	}

	@Override
	public void onDetach() {
		// Removing the pending task before detaching keeps it from touching this fragment's views
		// and database helper afterwards.
		handler.removeCallbacks(hideInfoTask);
		super.onDetach();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;
		Bundle bundle;
		switch (item.getItemId()) {
		case R.id.edit:
			i = new Intent(getAppContext(), PastActivity.class);
			i.putExtra("rhythm", rhythm);
			startActivity(i);
			break;
			case R.id.delete:
			bundle = new Bundle();
			bundle.putSerializable("rhythm", rhythm);
			RhythmDeleteDialog dialog = RhythmDeleteDialog.newInstance(bundle);
			dialog.show(getFragmentManager(), "dialog");
			break;
		case R.id.calendar:
			i = new Intent(getAppContext(), CalendarActivity.class);
			i.putExtra("rhythm", rhythm);
			startActivity(i);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public void onStart() {
		super.onStart();
		refresh();
	}

	/**
	 * Updates the elapsed time first, then the counts, and both query the database afresh. Because
	 * it runs after insertHistoryRecord and again in onResume, the screen shows current values
	 * after a new record and after returning from another screen.
	 */
	final void refresh() {
		updateElapsedTime();
		updateCounts();
	}

	private void updateCounts() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		RhythmHistoryDao dao = new RhythmHistoryDao(db);

		Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);

		calendar.get(Calendar.DAY_OF_MONTH);
		int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		calendar.clear();
		calendar.set(year, month, 1);
		long start = calendar.getTimeInMillis();
		calendar.set(year, month, max);
		long end = calendar.getTimeInMillis();

		int rhythmId = rhythm.id;

		// count is both the displayed total and the divisor of the average below.
		int count = dao.countByRhythmId(rhythmId);

		TextView countLabel = (TextView) view.findViewById(R.id.bsCount);
		countLabel.setText(this.getString(
				R.string.common_times, count));

		// 平均间隔 = 从最初的记录到现在的时间 / 次数
		TextView averageLabel = (TextView) view.findViewById(R.id.bsTerm);
		RhythmHistoryRecord existing = dao.findFirstByRhythmId(rhythmId);
		if (existing != null) {
			long now = Calendar.getInstance().getTimeInMillis();
			// Average = (now − updateDate of the record findFirstByRhythmId returns) / count.
			// Example: a record 10 days old with count 4 gives 2.5 days, which is 60 h, past the
			// 48 h bound, so the day branch shows "2.5". A record 3 h old with count 2 gives 1.5
			// h, which the hour branch shows as "1.5".
			float delta =
					(float) (now - existing.updateDate) / count;
			DecimalFormat df = new DecimalFormat("###");
			// Seconds and minutes are rounded to whole numbers. From one hour on, one decimal is
			// kept, and hours are used up to two days.
			if (delta < DateUtils.MINUTE_IN_MILLIS) {
				averageLabel.setText(this.getString(R.string.common_second,
						df.format(delta / DateUtils.SECOND_IN_MILLIS)));
			} else if (delta < DateUtils.HOUR_IN_MILLIS) {
				averageLabel.setText(this.getString(R.string.common_minute,
						df.format(delta / DateUtils.MINUTE_IN_MILLIS)));
			} else if (delta < DateUtils.DAY_IN_MILLIS * 2) {
				df = new DecimalFormat("###.#");
				averageLabel.setText(this.getString(R.string.common_hour,
						df.format(delta / DateUtils.HOUR_IN_MILLIS)));
			} else {
				df = new DecimalFormat("###.#");
				averageLabel.setText(this.getString(R.string.common_day,
						df.format(delta / DateUtils.DAY_IN_MILLIS)));
			}
		} else {
			averageLabel.setText(this.getString(R.string.common_day, "--"));
		}
	}

	private void updateElapsedTime() {
		long now = Calendar.getInstance().getTimeInMillis();
		// The local name shadows the fragment's view field, which is why the remaining lookups use
		// this.view.
		DrawArcView view = (DrawArcView) this.view.findViewById(R.id.arc);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		RhythmHistoryDao dao = new RhythmHistoryDao(db);
		// Fetches the latest record before now. With no record, delta stays 0 and the arc is set
		// to zero elapsed time.
		RhythmHistoryRecord entity = dao.findLatestBefore(rhythm.id, now);
		long delta = 0L;
		if (entity != null) {
			delta = now - entity.updateDate;
		}
		view.setElapsedTime(delta);

		TextView countLabel = (TextView) this.view.findViewById(R.id.time);
		TextView wordLabel = (TextView) this.view.findViewById(R.id.word);
		// Zero shows "--" and leaves wordLabel with its existing text. Minutes and hours are
		// truncated by long division: 59 min 59 s shows "59" minutes and 47.9 h shows "47" hours.
		// From 48 h on, days get one decimal, so 60 h shows "2.5".
		if (delta == 0L) {
			countLabel.setText("--");
		} else if (delta < DateUtils.HOUR_IN_MILLIS) {
			delta = delta / DateUtils.MINUTE_IN_MILLIS;
			countLabel.setText(String.valueOf((int) delta));
			wordLabel.setText(R.string.top_last_minutes);
		} else if (delta < DateUtils.DAY_IN_MILLIS * 2) {
			delta = delta / DateUtils.HOUR_IN_MILLIS;
			countLabel.setText(String.valueOf((int) delta));
			wordLabel.setText(R.string.top_last_hour);
		} else {
			float days = (float) delta / (float) (DateUtils.DAY_IN_MILLIS);
			DecimalFormat df = new DecimalFormat("###.#");
			countLabel.setText(df.format(days));
			wordLabel.setText(R.string.top_last_days);
		}
	}

	private void startLoading() {
		View info = view.findViewById(R.id.info);
		View loading = view.findViewById(R.id.loading);
		Animation enter = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_open_enter);
		Animation exit = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_open_exit);

		// Visibility switches at once, and the animations only play the slide. The enter
		// animation's listener starts the delayed record step.
		info.setVisibility(View.GONE);
		info.setAnimation(exit);
		exit.start();
		loading.setVisibility(View.VISIBLE);
		loading.setAnimation(enter);
		enter.setAnimationListener(new InfoAnimationListener(this));
		enter.start();

		TextView label = (TextView) view.findViewById(R.id.bs);
		label.setText(R.string.common_back);
		this.loading = true;
	}

	private void stopLoading() {
		// Removing hideInfoTask first cancels a record insert that is still waiting on the
		// handler.
		handler.removeCallbacks(hideInfoTask);
		View info = view.findViewById(R.id.info);
		View loading = view.findViewById(R.id.loading);
		Animation enter = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_close_enter);
		Animation exit = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_close_exit);

		loading.setVisibility(View.GONE);
		loading.setAnimation(exit);
		exit.start();
		info.setVisibility(View.VISIBLE);
		info.setAnimation(enter);
		enter.start();

		TextView label = (TextView) view.findViewById(R.id.bs);
		label.setText(R.string.top_bs);
		this.loading = false;
	}

	/**
	 * Makes the same panel swap as stopLoading, but with the open animations and without removing
	 * callbacks, because it is called from hideInfoTask itself.
	 */
	final void showInfo() {
		View info = view.findViewById(R.id.info);
		View loading = view.findViewById(R.id.loading);
		Animation enter = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_open_enter);
		Animation exit = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_open_exit);

		info.setVisibility(View.VISIBLE);
		info.setAnimation(enter);
		enter.start();
		loading.setVisibility(View.GONE);
		loading.setAnimation(exit);
		exit.start();
		TextView label = (TextView) view.findViewById(R.id.bs);
		label.setText(R.string.top_bs);
		this.loading = false;
	}

	/**
	 * registeredAt holds CalendarUtils.getTodayMillis(), while updateDate holds the exact current
	 * time. updateElapsedTime and updateCounts measure from updateDate.
	 */
	final void insertHistoryRecord() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		RhythmHistoryDao dao = new RhythmHistoryDao(db);
		RhythmHistoryRecord record = new RhythmHistoryRecord();

		record.rhythmId = rhythm.id;
		record.registeredAt = CalendarUtils.getTodayMillis();
		record.comment = "";
		record.updateDate = new Date().getTime();
		
		dao.insert(record);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bs:
			// A first tap starts the record flow; a second tap while the loading panel shows calls
			// stopLoading.
			if (loading) {
				stopLoading();
			} else {
				startLoading();
			}
			break;
		}
	}
}
