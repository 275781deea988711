/*
 * Stands in for the range seek bar library (two thumbs on one track), which no registry here
 * serves. Holds the members the filter screen calls: the maximum, the two thumb positions and a
 * change listener told of each move. It draws its track and thumbs, takes a bar's height, and a
 * finger moves the thumb nearer to it.
 */
package it.sephiroth.android.library.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    public interface OnRangeSeekBarChangeListener {
        void onProgressChanged(RangeSeekBar seekBar, int progressStart, int progressEnd);
    }

    private int max = 100;
    private int progressStart = 0;
    private int progressEnd = 100;
    private OnRangeSeekBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean movingStart;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = Math.max(0, max);
        setProgress(progressStart, progressEnd);
    }

    /** Thumbs stay within 0..max and the start thumb never passes the end one. */
    public void setProgress(int start, int end) {
        int e = Math.min(Math.max(end, 0), max);
        int s = Math.min(Math.max(start, 0), e);
        if (s == progressStart && e == progressEnd) return;
        progressStart = s;
        progressEnd = e;
        invalidate();
        if (listener != null) listener.onProgressChanged(this, s, e);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    private float thumbX(int progress) {
        return radius() + (getWidth() - 2 * radius()) * (max == 0 ? 0 : progress / (float) max);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (4 * radius()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, half = radius() / 4;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(thumbX(0), y - half, thumbX(max), y + half, paint);
        paint.setColor(0xFF1565C0);
        canvas.drawRect(thumbX(progressStart), y - half, thumbX(progressEnd), y + half, paint);
        canvas.drawCircle(thumbX(progressStart), y, radius(), paint);
        canvas.drawCircle(thumbX(progressEnd), y, radius(), paint);
    }

    /** A touch takes the thumb nearer to it (the end one when both are as near) to the value under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth() - 2 * radius();
        int value = width <= 0 ? 0 : Math.round((event.getX() - radius()) / width * max);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            movingStart = value < progressStart || Math.abs(value - progressStart) < Math.abs(value - progressEnd);
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE && event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        if (movingStart) setProgress(value, progressEnd);
        else setProgress(progressStart, value);
        return true;
    }
}
