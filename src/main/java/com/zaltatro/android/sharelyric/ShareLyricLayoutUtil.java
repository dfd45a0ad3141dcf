package com.zaltatro.android.sharelyric;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * How the portrait lyric card lays its lines out: the fewer the lines, the larger the text; at most
 * MAX_LINES rows show, the rest are dropped.
 */
public class ShareLyricLayoutUtil {

    public static final int MAX_LINES = 10;

    /** The text size (sp) and the space under each row (dp) for a number of rows. */
    private static final int[][] SIZES = {{4, 20, 12}, {7, 18, 9}, {MAX_LINES, 16, 6}};

    public static class LayoutResult {
        /** The rows, the text size (sp) and the space under each row (px). */
        public int[] fontSizeAndSpace;
        public int visibleLineCount;
        public boolean exceedMaxLine;
    }

    public static float measureText(String text, Paint paint) {
        return TextUtils.isEmpty(text) || paint == null ? 0 : paint.measureText(text);
    }

    public static int getTextSize(int lineCount) {
        return sizeFor(lineCount)[1];
    }

    private static int[] sizeFor(int lineCount) {
        for (int[] size : SIZES) {
            if (lineCount <= size[0]) {
                return size;
            }
        }
        return SIZES[SIZES.length - 1];
    }

    /** The lyric broken into rows no wider than maxWidth. */
    public static String[] splitLyric(String lyric, int maxWidth, TextPaint paint) {
        if (TextUtils.isEmpty(lyric)) {
            return null;
        }
        if (maxWidth <= 0 || paint == null) {
            return new String[] {lyric};
        }
        List<String> rows = new ArrayList<>();
        int start = 0;
        while (start < lyric.length()) {
            int count = Math.max(1, paint.breakText(lyric, start, lyric.length(), true, maxWidth, null));
            rows.add(lyric.substring(start, start + count));
            start += count;
        }
        return rows.toArray(new String[0]);
    }

    public static void addLyricView(LinearLayout layout, TextView textView) {
        layout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static LayoutResult calculateLayout(int lineCount, String[] lyrics, Typeface typeface) {
        LayoutResult result = new LayoutResult();
        int[] size = sizeFor(lineCount);
        result.fontSizeAndSpace = new int[] {lineCount, size[1],
                DisplayUtil.dip2px(KGCommonApplication.getContext(), size[2])};
        result.exceedMaxLine = lineCount > MAX_LINES;
        result.visibleLineCount = Math.min(lineCount, MAX_LINES);
        return result;
    }
}
