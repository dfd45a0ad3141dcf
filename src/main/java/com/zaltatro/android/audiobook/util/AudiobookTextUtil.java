package com.zaltatro.android.audiobook.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Fills the small text lines of an audiobook row: its tag and its play count with publish date.
 */
public class AudiobookTextUtil {

    /** Shows the tag, or hides the view when there is none. */
    public static void setSpecialTag(String tag, TextView view) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(tag);
        }
    }

    /** "1.2万播放 · 2020-01-01": the count in units of ten thousand from 10,000 on, the date when given. */
    public static void setPlayInfo(long playCount, String publishDate, TextView view) {
        if (view == null) {
            return;
        }
        String count = playCount >= 10000 ? String.format(java.util.Locale.CHINA, "%.1f万", playCount / 10000f) : String.valueOf(Math.max(0, playCount));
        view.setText(TextUtils.isEmpty(publishDate) ? count + "播放" : count + "播放 · " + publishDate);
    }
}
