package com.zaltatro.android.app.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.android.app.sleepcountdown.RoundProgressBar;

/** The lock screen's round play progress; reset empties it for a new song. */
public class LockScrrenRoundProgressBar extends RoundProgressBar {
    public LockScrrenRoundProgressBar(Context context) {
        super(context);
    }

    public LockScrrenRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        setProgress(0);
    }

    /** The song's length in ms as the lock screen gives it (kept within an int). */
    public void setMax(long max) {
        setMax((int) Math.min(Integer.MAX_VALUE, Math.max(0L, max)));
    }

    /** The position in ms as the lock screen gives it (kept within an int). */
    public void setProgress(long progress) {
        setProgress((int) Math.min(Integer.MAX_VALUE, Math.max(0L, progress)));
    }
}
