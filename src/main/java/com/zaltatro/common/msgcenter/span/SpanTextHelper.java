package com.zaltatro.common.msgcenter.span;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import com.zaltatro.common.msgcenter.face.EmojiParser;

/** Turns a message's text into what a text view shows: its faces drawn as marks (EmojiParser). */
public class SpanTextHelper {

    public static SpannableString toSpannable(Context context, TextView view, String text, boolean fitText) {
        return EmojiParser.parse(context, view, text, fitText);
    }
}
