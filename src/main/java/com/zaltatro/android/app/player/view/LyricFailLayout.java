/*
 * Builds a two-line vertical stack in code, the message above the action, and starts in the
 * compact text sizes. The two modes are only stored here: a tap on the action line passes their
 * values at the time of the tap to the listener. The two style methods change only the text sizes.
 */
package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;

/**
 * Shown on the player page when the song has no lyric: a line of text and an action (search the lyric) that the
 * page handles. Compact style sits under the album, full style fills the lyric page.
 */
public class LyricFailLayout extends LinearLayout {

    public interface OnLyricFailActionClickListener {
        void onLyricFailActionClick(int lyricFailMode, int ugcLyricMode);
    }

    private final TextView messageView;
    private final TextView actionView;
    private int lyricFailMode;
    private int ugcLyricMode;
    private OnLyricFailActionClickListener listener;

    public LyricFailLayout(Context context) {
        this(context, null);
    }

    public LyricFailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        messageView = new TextView(context);
        messageView.setText(R.string.lyric_fail);
        // The message is white at alpha 0xCC, dimmer than the fully opaque action text.
        messageView.setTextColor(0xCCFFFFFF);
        actionView = new TextView(context);
        actionView.setText(R.string.lyric_search);
        actionView.setTextColor(0xFFFFFFFF);
        addView(messageView);
        addView(actionView);
        // Only the action line takes taps; a tap on the message does nothing.
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Both modes stay 0 until their setters are called.
                    listener.onLyricFailActionClick(lyricFailMode, ugcLyricMode);
                }
            }
        });
        // Compact is the starting style, so a layout never switched to full style uses 14 sp and
        // 12 sp.
        showCompactStyle();
    }

    public void setLyricFailMode(int mode) {
        lyricFailMode = mode;
    }

    public void setUgcLyricMode(int mode) {
        ugcLyricMode = mode;
    }

    public void setOnLyricFailActionClickListener(OnLyricFailActionClickListener listener) {
        this.listener = listener;
    }

    public void showCompactStyle() {
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    /**
     * Full style enlarges both lines to 18 sp and 15 sp; calling showCompactStyle switches back.
     */
    public void showFullStyle() {
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }
}
