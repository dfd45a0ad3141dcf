package com.zaltatro.common.msgcenter.face;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the face codes of a message or comment ("[微笑]") into faces drawn in its text: as tall as the text when
 * fitText, else half as tall again. The app ships no face art: a face is a plain square mark in the text's colour.
 */
public class EmojiParser {
    private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]\\s]{1,6}\\]");

    public static SpannableString parse(Context context, TextView textView, String content, boolean fitText) {
        SpannableString text = new SpannableString(content == null ? "" : content);
        if (textView == null) {
            return text;
        }
        int size = (int) (textView.getTextSize() * (fitText ? 1f : 1.5f));
        Matcher matcher = FACE.matcher(text);
        while (matcher.find()) {
            ColorDrawable face = new ColorDrawable(textView.getCurrentTextColor());
            face.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(face), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
