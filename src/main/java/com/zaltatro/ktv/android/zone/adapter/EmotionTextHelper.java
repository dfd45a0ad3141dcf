package com.zaltatro.ktv.android.zone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Comment and post text with its emotion codes: each "[name]" whose drawable "emotion_name" the
 * app holds is shown as that image, sized to the text; other text stays as it is.
 */
public class EmotionTextHelper {

    private static final Pattern CODE = Pattern.compile("\\[([\\w\\u4e00-\\u9fa5]+)\\]");

    public static SpannableString getEmotionText(Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (context == null || text == null) {
            return spannable;
        }
        Matcher matcher = CODE.matcher(text);
        int size = Math.round(18 * context.getResources().getDisplayMetrics().scaledDensity);
        while (matcher.find()) {
            int id = context.getResources().getIdentifier("emotion_" + matcher.group(1), "drawable", context.getPackageName());
            if (id == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(id);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
