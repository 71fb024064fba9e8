/*
 * Draws a round dial: a white disc plus an arc, red unless recolored, whose sweep grows with
 * elapsed time so that 48 hours fill the circle. setElapsedTime turns milliseconds into whole
 * degrees and requests a redraw, and getCharctor picks a drawable from the same angle.
 */
package com.fenrilio.liferhythm.app.rhythm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenrilio.liferhythm.common.display.DisplayUtils;
import com.shijianguitai.gzmd.R;

/**
 * Round view. onDraw fills a white circle whose diameter is the view width, and draws over it the
 * elapsed-time arc from the top, clockwise.
 */
public class DrawArcView extends View {
	private Paint trackPaint = new Paint();
	private Paint anglePaint = new Paint();
	private Paint fillPaint = new Paint();
	private Paint highlightPaint = new Paint();

	private int angle = 0;
	private int strokeWidth;

	public DrawArcView(Context context) {
		this(context, null);
	}

	public DrawArcView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	private void initPaints() {
		strokeWidth = DisplayUtils.dpToPx(getContext(), 2.0);

		anglePaint.setStyle(Paint.Style.STROKE);
		anglePaint.setStrokeWidth(strokeWidth);
		anglePaint.setColor(Color.RED);
		anglePaint.setAntiAlias(true);

		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
		fillPaint.setAntiAlias(true);
	}

	/**
	 * 描画対象の経過時間を設定する
	 * 
	 * @param elapsedTime
	 *            現在時刻から起算した経過時間
	 */
	public void setElapsedTime(long elapsedTime) {
		// 48時間で一周の設定(1度あたり480000ミリ秒)
		if (elapsedTime == 0) {
			angle = 360;
		} else {
			// Integer division truncates: 24 hours (86,400,000 ms) gives 180 degrees, while
			// 479,999 ms gives 0.
			angle = (int) (elapsedTime / 480000);
		}
		if (angle > 360) {
			angle = 360;
		}
		if (angle <= 0) {
			angle = 0;
		}

		invalidate();
	}

	/**
	 * 描画する絵を指定します
	 * 
	 * @return 経過角度に応じたキャラクター画像のリソースID
	 */
	public int getCharctor() {
		int charctor = R.drawable.charctor1;

		// 180 degrees (24 hours) or more picks the second image, and only a full 360 picks the
		// third, which includes the zero-time case.
		if (angle >= 180) {
			charctor = R.drawable.charctor2;
		}
		if (angle >= 360) {
			charctor = R.drawable.charctor3;
		}
		return charctor;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// Both sides use the width, so the dial assumes a square view; the 0.8-stroke inset keeps
		// the centered stroke inside the view.
		RectF arcRect = new RectF(strokeWidth * 0.8f, strokeWidth * 0.8f,
				getWidth() - strokeWidth * 0.8f, getWidth() - strokeWidth
				* 0.8f);

		canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2,
				fillPaint);
		// Starts at -90 degrees, the top, and a positive sweep runs clockwise.
		canvas.drawArc(arcRect, -90, angle, false, anglePaint);
	}

	public void setAngleColor(int color) {
		// There is no invalidate here, so the new color shows on the next draw.
		anglePaint.setColor(color);
	}
}
