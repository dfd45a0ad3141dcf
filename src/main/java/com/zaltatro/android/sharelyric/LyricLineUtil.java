/*
 * Counts the rows the lines would fill: each line is measured at the text size the card uses for
 * its fullest case, against the screen width less the side margins, and wrapped rows are added up.
 */
package com.zaltatro.android.sharelyric;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DisplayUtil;

/** Whether chosen lyric lines wrap into more rows than the portrait card holds. */
public class LyricLineUtil {

    public static boolean isOverMaxLines(String[] lyrics, Typeface typeface) {
        TextPaint paint = new TextPaint();
        paint.setTypeface(typeface);
        // Uses the size for MAX_LINES rows, 16 sp from ShareLyricLayoutUtil's table, converted to
        // pixels with the display metrics.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                ShareLyricLayoutUtil.getTextSize(ShareLyricLayoutUtil.MAX_LINES),
                KGCommonApplication.getContext().getResources().getDisplayMetrics()));
        // Usable width is the screen width minus the left-right margin on both sides.
        int width = DisplayUtil.getDisplayWidth(KGCommonApplication.getContext()) - KGCommonApplication.getContext()
                .getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.share_lyr_qrcode_margin_left_right) * 2;
        int rows = 0;
        for (String lyric : lyrics) {
            // An empty line still takes one row; other lines are trimmed and split at the usable
            // width.
            String[] split = TextUtils.isEmpty(lyric) ? null : ShareLyricLayoutUtil.splitLyric(lyric.trim(), width, paint);
            rows += split == null ? 1 : split.length;
        }
        // E.g. eight lines, two of which wrap to two rows, make 10 rows, which is not over
        // MAX_LINES; one more row would be.
        return rows > ShareLyricLayoutUtil.MAX_LINES;
    }
}
