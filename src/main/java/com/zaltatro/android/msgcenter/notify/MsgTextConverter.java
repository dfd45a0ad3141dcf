package com.zaltatro.android.msgcenter.notify;

import android.text.Html;
import android.text.TextUtils;

/** A message's text as the message centre shows it: its markup and entities turned into plain text. */
public class MsgTextConverter {

    public static String convert(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text).toString().trim();
    }
}
