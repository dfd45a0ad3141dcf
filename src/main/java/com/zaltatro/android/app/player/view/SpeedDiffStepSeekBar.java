/*
 * Wraps the platform seek bar listener so its caller hears only the user's own moves and the final
 * position on release; progress set from code is filtered out.
 */
package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The play speed bar: it tells its listener each move the user makes and where the user lets go. */
public class SpeedDiffStepSeekBar extends SeekBar {

    public interface OnStepSeekListener {
        void onProgressChanged(SeekBar seekBar, int progress);

        void onStopTracking(SeekBar seekBar, int progress);
    }

    public SpeedDiffStepSeekBar(Context context) {
        super(context);
    }

    public SpeedDiffStepSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangerListener2(final OnStepSeekListener listener) {
        // A null listener clears the bar's listener; since a SeekBar holds one change listener,
        // this replaces any set through setOnSeekBarChangeListener, and the other way round.
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    listener.onProgressChanged(seekBar, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The progress read here is where the thumb was let go, e.g. 7 after a drag that
                // started at 3.
                listener.onStopTracking(seekBar, seekBar.getProgress());
            }
        });
    }
}
