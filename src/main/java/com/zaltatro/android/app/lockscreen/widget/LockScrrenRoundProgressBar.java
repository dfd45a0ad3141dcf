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
}
