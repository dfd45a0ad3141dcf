package com.zaltatro.framework.musicfees.text;

import android.text.Html;

/** Turns a fee tip's text, which may carry simple HTML marks (colour, bold), into styled text. */
public class TipTextFormatter {

    private static final TipTextFormatter INSTANCE = new TipTextFormatter();

    public static TipTextFormatter getInstance() {
        return INSTANCE;
    }

    public CharSequence format(String text) {
        return text == null ? "" : Html.fromHtml(text);
    }
}
