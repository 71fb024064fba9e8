/*
 * Custom view that draws one grid cell's day number, with a pink circle behind in-month days that
 * have records. setDay stores the day and creates the paints, so it must run before
 * setPositionCenter and before the first draw. setPositionCenter then reworks the text paint for
 * centred layout. Colours mark out-of-month days, days with records, and today.
 */
package com.fenrilio.liferhythm.app.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenrilio.liferhythm.common.display.DisplayUtils;

import java.util.Calendar;

/**
 * カレンダーの一日のセルを示します。
 */
public class DayView extends View {


    // 丸の半径
    private int circleRadius;
    //パディング別の位置指定を可能にします。
    private int textPaddingX;
    private String text;
    private TextPaint textPaint;
    private Paint circlePaint;
    private CalendarDay day;
    //テキストを中心に配置するかどうか
    private boolean positionCenter = false;

    public DayView(Context context){

        this(context, null);
    }

    public DayView(Context context, AttributeSet attributeSet){

        super(context, attributeSet);
    }

    private void applyTextSize(int unit, float size) {

        Context c = getContext();
        // Falls back to system metrics when there is no context, and converts the size to pixels
        // before storing it.
        Resources r = c == null ? Resources.getSystem() : c.getResources();
        float rawSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        setRawTextSize(rawSize);
    }

    /**
     * Access via {@link #applyTextSize(int, float)} and {@link #setTextSize(float)}.
     */
    private void setRawTextSize(float size) {
        if (size != textPaint.getTextSize()) {
            textPaint.setTextSize(size);
        }
    }

    public void initPaints(){
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Both branches set the same grey 17 dp text. Today's date in the current month then turns
        // pink, and out-of-month days get light grey 12 dp.
        if(this.day.inCurrentMonth){
            if(this.day.records.size() != 0 && this.day.inCurrentMonth){
                textPaint.setColor(Color.parseColor("#666666"));
                applyTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            }else {
                textPaint.setColor(Color.parseColor("#666666"));
                applyTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            }

            if(year == this.day.year && month == this.day.month && dayOfMonth == this.day.dayOfMonth){
                textPaint.setColor(Color.parseColor("#ff7f92"));
            }

        }else{
            textPaint.setColor(Color.parseColor("#DDDDDD"));
            applyTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        }

        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#ffc0cb"));
        circlePaint.setAntiAlias(true);
        // The radius of 15 dp and the left padding of 4 dp are converted to pixels for this
        // display.
        circleRadius = DisplayUtils.dpToPx(getContext(), 15.0);

        textPaddingX = DisplayUtils.dpToPx(getContext(), 4.0);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        int width = this.getWidth();
        int height = this.getHeight();


        // Centred mode draws the circle only for in-month days with records and centres the text
        // both ways. Otherwise the text sits top-left at the padding.
        if(this.positionCenter){
            if(this.day.records.size() != 0 && this.day.inCurrentMonth){
                canvas.drawCircle(width / 2, height / 2, circleRadius, circlePaint);
            }

            // ascent is negative, so this centres the glyphs on height / 2. Example: height 110,
            // ascent -30 and descent 8 give a baseline of 66, with the glyphs spanning 36 to 74.
            float baseLineY = (height - textPaint.getFontMetrics().ascent - textPaint.getFontMetrics().descent) / 2;

            canvas.drawText(text, width / 2, baseLineY, textPaint);
        }else{
            // The baseline sits below the top by the ascent plus the descent, leaving a gap the
            // size of the descent above the glyphs.
            canvas.drawText(text, textPaddingX, 0 - textPaint.getFontMetrics().ascent + textPaint.getFontMetrics().descent, textPaint);
        }
    }

    public void setDay(CalendarDay day){
        this.day = day;
        // onDraw prints this text, the plain day of month such as "7".
        this.text = String.valueOf(this.day.dayOfMonth);

        initPaints();
    }

    public void setPositionCenter(boolean positionCenter){
        this.positionCenter = positionCenter;

        // Needs textPaint and day from setDay. This method replaces the colours and sizes that
        // initPaints set, now using sp.
        textPaint.setTextAlign(Paint.Align.CENTER);

        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);

        if(this.day.inCurrentMonth){
            // Days with records get white 17 sp text to stand out on the circle, and plain
            // in-month days get grey 20 sp. Today's date then overrides the colour to pink.
            if(this.day.records.size() != 0 && this.day.inCurrentMonth){
                textPaint.setColor(Color.parseColor("#FFFFFF"));
                setTextSize(17);
            }else {
                textPaint.setColor(Color.parseColor("#666666"));
                setTextSize(20);
            }

            if(year == this.day.year && month == this.day.month && dayOfMonth == this.day.dayOfMonth){
                textPaint.setColor(Color.parseColor("#ff7f92"));
            }

        }else{
            textPaint.setColor(Color.parseColor("#DDDDDD"));
            setTextSize(12);
        }
    }

    public void setTextColor(int color){
        this.textPaint.setColor(color);
    }

    public void setTextSize(float size){
        applyTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
