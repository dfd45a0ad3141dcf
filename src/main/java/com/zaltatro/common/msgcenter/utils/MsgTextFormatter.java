package com.zaltatro.common.msgcenter.utils;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

/**
 * Formats a chat message's text for the view that shows it; an empty message shows as empty text.
 */
public class MsgTextFormatter {

    public static SpannableString format(Context context, TextView view, String content) {
        return new SpannableString(content == null ? "" : content);
    }
}
