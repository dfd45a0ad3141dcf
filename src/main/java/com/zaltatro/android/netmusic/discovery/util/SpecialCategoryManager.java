package com.zaltatro.android.netmusic.discovery.util;

import android.text.TextUtils;

import com.zaltatro.android.mv.entity.MvTag;

import java.util.List;

/** The playlists' MV tags: whether the cards show them, and which of a playlist's tags shows. */
public class SpecialCategoryManager {
    private static final SpecialCategoryManager INSTANCE = new SpecialCategoryManager();

    public static SpecialCategoryManager getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return true;
    }

    /** The first tag with a name, or null. */
    public MvTag pickTag(List<MvTag> tags) {
        if (tags != null) {
            for (MvTag tag : tags) {
                if (tag != null && !TextUtils.isEmpty(tag.name)) {
                    return tag;
                }
            }
        }
        return null;
    }
}
