/*
 * Wraps text in a span that colours it dark grey at a chosen opacity.
 */
package com.zaltatro.common.utils;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class TextSpanUtils {

    /** Text drawn at a part of its opacity. */
    public static class AlphaSpan {

        public static CharSequence apply(CharSequence text, float alpha) {
            if (text == null) {
                return null;
            }
            SpannableString result = new SpannableString(text);
            // The alpha fills the top byte over RGB 0x333333: 0.5 gives (int) 127.5 = 127 = 0x7F,
            // so the colour is 0x7F333333. Alpha values outside 0 to 1 overflow the byte.
            result.setSpan(new ForegroundColorSpan(((int) (alpha * 255) << 24) | 0x333333), 0, text.length(), 0);
            return result;
        }
    }
}
