/*
 * One rhythm row shows the dial, the elapsed time as a number with its unit word, and the title.
 * setView stores the record and calls refresh, which takes the latest history entry before the
 * current time and computes the elapsed milliseconds. refresh then feeds those milliseconds to the
 * dial and picks minute, hour or day text. Child views are looked up in onFinishInflate, so that
 * must run before setView.
 */
package com.fenrilio.liferhythm.app.rhythm.list;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrilio.liferhythm.app.rhythm.DrawArcView;
import com.fenrilio.liferhythm.common.serial.SerializableModel;
import com.fenrilio.liferhythm.db.MemoDbHelper;
import com.fenrilio.liferhythm.db.history.RhythmHistoryDao;
import com.fenrilio.liferhythm.db.history.RhythmHistoryRecord;
import com.shijianguitai.gzmd.R;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * リズムのListView要素。扇の絵とタイトルを表示する
 * 
 */
public class RhythmItemView extends RelativeLayout {

	/** 扇の表示要素 */
	private DrawArcView arcView;
	/** 経過時間を表示する要素 */
	private TextView timeView;
	/** 経過時間を表す単語を表示する要素*/
	private TextView wordView;
	/** タイトル */
	private TextView titleView;
	/** 本要素の対象データ */
	private SerializableModel record;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            現在の状態
	 */
	public RhythmItemView(Context context) {
		// Inflating the layout into this view from code does not trigger onFinishInflate, so it is
		// called directly to bind the child views.
		this(context, null);
		onFinishInflate();
	}

	/**
	 * コンストラクタ
	 */
	public RhythmItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.rhythm_list_view, this);
	}

	/**
	 * 経過時間を取得して表示を更新する
	 */
	public void refresh() {
		Calendar calendar = Calendar.getInstance();
		long currentTime = calendar.getTimeInMillis();

		// 最終更新時刻を取得
		MemoDbHelper helper = MemoDbHelper.getInstance(getContext());
		SQLiteDatabase db = helper.getReadableDatabase();

		RhythmHistoryDao dao = new RhythmHistoryDao(db);
		RhythmHistoryRecord historyRecord = dao.findLatestBefore(record.id,
				currentTime);
		// Stays 0 when no earlier history entry exists, which shows "--" and a full dial.
		long time = 0l;

		if (historyRecord != null) {
			time = currentTime - historyRecord.updateDate;
		}

		arcView.setElapsedTime(time);

		if (time == 0) {
			// 「--」表示
			timeView.setText("--");
			wordView.setText("");
		} else if (time < DateUtils.HOUR_IN_MILLIS) {
			// 「59」分・1ミリ秒ー3599999ミリ秒
			int minutes = (int) (time / DateUtils.MINUTE_IN_MILLIS);
			timeView.setText(String.valueOf(minutes));
			wordView.setText(R.string.top_last_minutes);
		} else if (time < 2 * DateUtils.DAY_IN_MILLIS) {
			// 「47」時間・3600000ミリ秒ー172799999ミリ秒
			int hour = (int) (time / DateUtils.HOUR_IN_MILLIS);
			timeView.setText(String.valueOf(hour));
			wordView.setText(R.string.top_last_hour);
		} else {
			// 「47.9」日・172800000ミリ秒ー∞
			DecimalFormat df = new DecimalFormat("###.#");
			// For example 216,000,000 ms is 2.5 days and shows "2.5"; whole values drop the
			// decimal, so 3 days shows "3".
			timeView.setText(df.format((float) time / (float) DateUtils.DAY_IN_MILLIS));
			wordView.setText(R.string.top_last_days);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		arcView = (DrawArcView) findViewById(R.id.arc);
		timeView = (TextView) findViewById(R.id.time);
		wordView = (TextView) findViewById(R.id.word);
		titleView = (TextView) findViewById(R.id.title);
	}

	/**
	 * 本要素にデータを設定し、表示する
	 * 
	 * @param record
	 *            対象データ
	 */
	public void setView(SerializableModel record) {
		this.record = record;
		titleView.setText(record.title);
		refresh();
	}
}
