package com.zaltatro.android.app.lyrics_video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.zaltatro.framework.lyric.LyricData;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.LyricResult;

/**
 * The song's lyric for the lyric video (read from its file as the player's lyric is), the line
 * sung at a time, and the text pictures the video draws (title lines, the user's watermark).
 */
public class LyricsLoader {
    private final Context context;
    private LyricData lyricData;

    public LyricsLoader(Context context) {
        this.context = context;
    }

    public void load(String lyricsPath) {
        lyricData = null;
        if (TextUtils.isEmpty(lyricsPath)) {
            return;
        }
        LyricResult result = LyricManager.newInstance().loadLyric(lyricsPath);
        if (result != null && !result.hasError) {
            lyricData = result.lyricData;
        }
    }

    public LyricData getLyricData() {
        return lyricData;
    }

    /** The line sung at the time (ms): the last one begun by then; 0 before the first. */
    public int findLine(long time) {
        if (lyricData == null || lyricData.getRowBeginTimes() == null) {
            return 0;
        }
        long[] begins = lyricData.getRowBeginTimes();
        int line = 0;
        for (int i = 0; i < begins.length; i++) {
            if (begins[i] <= time) {
                line = i;
            }
        }
        return line;
    }

    /** A line of white text with a soft shadow, sized to the text. */
    public static Bitmap createTextBitmap(Context context, String text) {
        return drawText(context, text == null ? "" : text, 18, Color.WHITE);
    }

    /** The user's mark in the corner of the video, in a smaller, dimmer text. */
    public static Bitmap createWatermarkBitmap(Context context, String text) {
        return drawText(context, text == null ? "" : text, 11, 0xB3FFFFFF);
    }

    private static Bitmap drawText(Context context, String text, float sizeSp, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(sizeSp * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(color);
        paint.setShadowLayer(2, 0, 1, 0x66000000);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)) + 4);
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent) + 4);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 2, 2 - metrics.ascent, paint);
        return bitmap;
    }
}
