package com.zaltatro.framework.musicfees.text;

import android.text.Html;

/** A fee text, which may carry simple HTML marks, as the plain words a toast shows. */
public class FeeTextDecorator {

    public static String decorate(String text) {
        return text == null ? "" : Html.fromHtml(text).toString();
    }
}
