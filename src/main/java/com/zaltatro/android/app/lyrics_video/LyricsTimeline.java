package com.zaltatro.android.app.lyrics_video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zaltatro.framework.lyric.LyricData;

import java.util.ArrayList;
import java.util.List;

/** The lyric's lines on the song's clock: which line sings at a time, when it began, how long it lasts, and its text as pictures. */
public class LyricsTimeline {

    private final String[] lines;
    private final long[] beginTimes;
    private final long songDuration;
    private final Paint paint;

    public LyricsTimeline(LyricData lyric, long songDuration, Paint paint) {
        this.lines = lyric.getLines();
        this.beginTimes = lyric.getRowBeginTimes();
        this.songDuration = songDuration;
        this.paint = paint;
    }

    /** The line singing at ms (the last whose begin is not after it); -1 before the first. */
    public int findLineIndex(long ms) {
        int found = -1;
        for (int i = 0; beginTimes != null && i < beginTimes.length && i < lines.length; i++) {
            if (beginTimes[i] <= ms) {
                found = i;
            } else {
                break;
            }
        }
        return found;
    }

    /** The texts of a line (one text a line here); null when there is no such line. */
    public String[] getLineTexts(int index) {
        return index < 0 || index >= lines.length ? null : new String[] {lines[index]};
    }

    /** Each text drawn on a transparent picture just large enough for it. */
    public List<Bitmap> createBitmaps(String[] texts) {
        List<Bitmap> bitmaps = new ArrayList<>(texts.length);
        for (String text : texts) {
            String shown = text == null || text.isEmpty() ? " " : text;
            Rect bounds = new Rect();
            paint.getTextBounds(shown, 0, shown.length(), bounds);
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(paint.measureText(shown))),
                    Math.max(1, metrics.bottom - metrics.top), Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawText(shown, 0, -metrics.top, paint);
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }

    /** When the line began (the time given before the first line). */
    public long getStartTime(long currentMs, int index) {
        return index < 0 || beginTimes == null || index >= beginTimes.length ? currentMs : beginTimes[index];
    }

    /** How long the line sings: up to the next line's begin, the last one to the song's end. */
    public long getDuration(int index) {
        if (index < 0 || beginTimes == null || index >= beginTimes.length) {
            return 0;
        }
        long end = index + 1 < beginTimes.length ? beginTimes[index + 1] : songDuration;
        return Math.max(0, end - beginTimes[index]);
    }
}
