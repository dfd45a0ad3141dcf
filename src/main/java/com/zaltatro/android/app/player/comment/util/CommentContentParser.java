package com.zaltatro.android.app.player.comment.util;

import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;

import java.util.List;

/**
 * Reads a comment's text as the comment servers send it: html-escaped, with each mention of a
 * user written as an "@name" run. The text comes back unescaped; each mention adds one entry to
 * the given list, so a page knows how many users the comment names.
 */
public class CommentContentParser {

    public static String parse(String text, List<CommentContentEntity.AtUserBean> atList) {
        if (text == null) {
            return null;
        }
        String plain = text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
        if (atList != null) {
            atList.clear();
            int at = plain.indexOf('@');
            while (at >= 0) {
                int end = at + 1;
                while (end < plain.length() && !Character.isWhitespace(plain.charAt(end)) && plain.charAt(end) != '@') {
                    end++;
                }
                if (end > at + 1) {
                    atList.add(new CommentContentEntity.AtUserBean());
                }
                at = plain.indexOf('@', end);
            }
        }
        return plain;
    }
}
