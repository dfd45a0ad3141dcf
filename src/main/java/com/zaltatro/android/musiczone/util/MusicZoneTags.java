package com.zaltatro.android.musiczone.util;

import android.text.TextUtils;

import java.util.ArrayList;

/** The user's music tags as the profile keeps them: one text, the tags separated by commas. */
public class MusicZoneTags {

    public static ArrayList<String> parseTags(String tags) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(tags)) {
            return list;
        }
        for (String tag : tags.split("[,，]")) {
            if (!tag.trim().isEmpty()) {
                list.add(tag.trim());
            }
        }
        return list;
    }
}
