package com.zaltatro.android.common.utils;

import android.text.TextUtils;

import com.zaltatro.framework.common.entity.FileNameInfo;

/** Splits a song file's display name "Singer - Song" at its separator, and builds a video thumbnail's address. */
public class FileNameParser {

    static final String SEPARATOR = " - ";
    static final String THUMB_URL = "https://img.musicapp.example/thumb/%dx%d/%s.jpg";

    /** The name split at its first " - "; a name without one is all song name. */
    public static FileNameInfo parse(String displayName) {
        String name = displayName == null ? "" : displayName.trim();
        int at = name.indexOf(SEPARATOR);
        if (at < 0) {
            return new FileNameInfo(name, "", name);
        }
        return new FileNameInfo(name, name.substring(0, at).trim(), name.substring(at + SEPARATOR.length()).trim());
    }

    /** The address of the {@code width} x {@code height} thumbnail of the image {@code hash}, signed with {@code key} when given. */
    public static String buildThumbUrl(String hash, int width, int height, String key) {
        if (TextUtils.isEmpty(hash)) {
            return "";
        }
        String url = String.format(java.util.Locale.US, THUMB_URL, width, height, hash.toLowerCase(java.util.Locale.US));
        return TextUtils.isEmpty(key) ? url : url + "?key=" + key;
    }
}
