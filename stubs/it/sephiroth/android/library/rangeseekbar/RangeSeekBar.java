/*
 * Stands in for the range seek bar library (two thumbs on one track), which no registry here
 * serves. Holds the members the filter screen calls: the maximum, the two thumb positions and a
 * change listener told of each move.
 */
package it.sephiroth.android.library.rangeseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RangeSeekBar extends View {
    public interface OnRangeSeekBarChangeListener {
        void onProgressChanged(RangeSeekBar seekBar, int progressStart, int progressEnd);
    }

    private int max = 100;
    private int progressStart = 0;
    private int progressEnd = 100;
    private OnRangeSeekBarChangeListener listener;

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
}
