package com.zaltatro.android.app.player.comment.emoji;

import android.content.Context;
import android.widget.TextView;

/** The comment pages' emoji text: the message centre's parser, fitted to the text view. */
public class EmojiParser {
    public static CharSequence parse(Context context, TextView textView, String content) {
        return com.zaltatro.common.msgcenter.face.EmojiParser.parse(context, textView, content, true);
    }
}
