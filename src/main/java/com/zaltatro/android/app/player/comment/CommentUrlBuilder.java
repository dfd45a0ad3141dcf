package com.zaltatro.android.app.player.comment;

import android.net.Uri;

/** The address of a page about a song's comments: the base with the song's hash, id, name and comment kind. */
public class CommentUrlBuilder {

    public static String build(String baseUrl, String hash, String childrenId, String childrenName, String code) {
        Uri.Builder builder = Uri.parse(baseUrl == null ? "" : baseUrl).buildUpon();
        if (hash != null) {
            builder.appendQueryParameter("hash", hash);
        }
        if (childrenId != null) {
            builder.appendQueryParameter("childrenid", childrenId);
        }
        if (childrenName != null) {
            builder.appendQueryParameter("childrenname", childrenName);
        }
        if (code != null) {
            builder.appendQueryParameter("code", code);
        }
        return builder.build().toString();
    }
}
