/*
 * Builds one centred TextView per lyric line in a vertical LinearLayout inside the scroll view. A
 * tap whitens that row, dims the row marked before it, and reports the row's begin time with an
 * end 15 s later, capped at the song duration. scrollToLine marks a row in the same way and
 * scrolls it to the top, without telling the listener.
 */
package com.zaltatro.android.app.lyrics_video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaltatro.framework.lyric.LyricData;

/**
 * The song's lyric lines, one under another: a tap on a line picks the 15 s from its start (within
 * the song), and the listener is told the range.
 */
public class KrcLyricsTimestampView extends ScrollView {
    public interface LineChangedListener {
        void scheduleRefresh(long startTime, long endTime);
    }

    private static final long WINDOW_MS = 15 * 1000L;

    private final LinearLayout lines;
    private LyricData lyricData;
    private long songDuration;
    private int selectedLine = -1;
    private LineChangedListener listener;

    public KrcLyricsTimestampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        addView(lines);
    }

    public void setSongDuration(long songDuration) {
        this.songDuration = songDuration;
    }

    public void setLineChangedListener(LineChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The old rows are dropped first, and null data or null lines leave the list empty.
     * getRowBeginTimes() must have an entry for each line index.
     */
    public void setLyricData(LyricData lyricData) {
        this.lyricData = lyricData;
        lines.removeAllViews();
        if (lyricData == null || lyricData.getLines() == null) {
            return;
        }
        String[] texts = lyricData.getLines();
        for (int i = 0; i < texts.length; i++) {
            TextView line = new TextView(getContext());
            line.setText(texts[i]);
            line.setGravity(Gravity.CENTER);
            line.setTextColor(0x99FFFFFF);
            line.setPadding(0, 12, 0, 12);
            final int index = i;
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectLine(index);
                    if (listener != null) {
                        // lyricData is the captured parameter here, so the times come from the
                        // data this row was built from. Example: a begin time of 200000 ms with
                        // songDuration 210000 gives the range 200000..210000.
                        long start = lyricData.getRowBeginTimes()[index];
                        listener.scheduleRefresh(start, Math.min(songDuration, start + WINDOW_MS));
                    }
                }
            });
            lines.addView(line);
        }
    }

    /** Marks the line and scrolls it to the top. */
    public void scrollToLine(int index) {
        if (index < 0 || index >= lines.getChildCount()) {
            return;
        }
        selectLine(index);
        final View line = lines.getChildAt(index);
        // Posted, so that the scroll reads the row's top after any pending layout has run.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, line.getTop());
            }
        });
    }

    private void selectLine(int index) {
        // The old index may be out of range once setLyricData has rebuilt the rows. Both callers
        // pass a new index that is in range.
        if (selectedLine >= 0 && selectedLine < lines.getChildCount()) {
            ((TextView) lines.getChildAt(selectedLine)).setTextColor(0x99FFFFFF);
        }
        selectedLine = index;
        ((TextView) lines.getChildAt(index)).setTextColor(0xFFFFFFFF);
    }
}
